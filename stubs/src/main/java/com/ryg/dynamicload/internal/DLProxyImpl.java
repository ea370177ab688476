/*
 * Stand-in for the DL plugin framework's proxy (see com.ryg.dynamicload.DLPlugin). Only the nested type
 * that callers test for: a proxy hands out the plugin screen it runs.
 */
package com.ryg.dynamicload.internal;

import com.ryg.dynamicload.DLPlugin;

public class DLProxyImpl {

    public interface DLProxy {
        DLPlugin getRemoteActivity();
    }
}
