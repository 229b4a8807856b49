/*
 * Contract for a row whose content view slides aside to show a menu view: callers check
 * isSwipeEnable, pass touch events to onSwipe, and open or close the menu smoothly.
 */
package com.library.metis.ui.recyclerView.swipe;

import android.view.MotionEvent;
import android.view.View;

public interface SwipeMenu {

  /**
   * 是否允许侧滑
   */
  boolean isSwipeEnable();

  /**
   * 侧滑事件
   */
  boolean onSwipe(MotionEvent ev);

  /**
   * 获取菜单视图
   */
  View getMenuView();

  /**
   * 获取内容视图
   */
  View getContentView();

  /**
   * 平滑打开菜单
   */
  void smoothOpenMenu();

  /**
   * 平滑关闭菜单
   */
  void smoothCloseMenu();

  /**
   * 菜单是否打开
   */
  boolean isOpen();

  /**
   * 设置方向
   */
  void setSwipeDirection(int direction);
}
