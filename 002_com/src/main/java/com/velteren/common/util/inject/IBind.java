/*
 * Declares one inject call that takes a target, a source object and a Provider.
 */
package com.velteren.common.util.inject;

import com.velteren.common.util.inject.provider.Provider;

public interface IBind<T> {
	void inject(T t, Object source, Provider provider);
}
