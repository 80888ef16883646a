package de.branerix.text.adventure.data.storage.save;

/**
 * Implement to listen to play game save progress events.
 */
public interface PlayGameCallbacks {
  void onStartLogin();

  void onFinishLogin();

  /**
   * reason is one of PlayGameSaveHelper's REASON_ constants.
   */
  void onProcessFinished(int reason);
}
