package common;

/**
 * Told when a full-screen ad has gone, so the caller can carry on.
 */
public interface FullScreenAdCallback {
    void onClose();
}
