/*
 * Receives which button closed an AdDialog: confirm or cancel.
 */
package com.mx.dralerio;

public interface DialogCallback {

	public void onConfirm();
	public void onCancel();
}
