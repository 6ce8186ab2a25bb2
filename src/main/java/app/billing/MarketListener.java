/*
 * Declares four no-argument callbacks, for dismiss, close, restore and retry.
 */
package app.billing;

public interface MarketListener {
	
	void onDismiss();
	void onClose();
	void onRestore();
	void onRetry();
}
