package com.fennetor;

/**
 * Implemented by the start screen; BaseActivity calls it once labels and settings are loaded.
 */
public interface RedirectInterface {
    void redirectToHome();
}
