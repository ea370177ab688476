package com.velteren.common.ui;

/**
 * 主界面（PlatformDesktopUI）各页签的 Fragment 基类
 */
public class BasePlatformFragment extends BaseFragment {
}
