package com.vivo.unionsdk.open;

/**
 * Stand-in for vivo's channel SDK, which no registry serves: the answer to its exit dialog.
 */
public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
