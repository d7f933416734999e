/*
 * Implemented by a parent fragment that wants to hear about touches on its child message list.
 */
package app.chat.message.handler;

/**
 * 消息列表触摸回调
 */
public interface ListTouchCallback {

  void onListTouched();
}
