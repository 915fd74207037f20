/*
 * Runnable that calls refreshMinutes on the owning DatePickerDialog each time it runs.
 */
package cmt.bratavik.com.lite.ui.view;

class DelayedUpdateRunnable implements Runnable {
	final DatePickerDialog owner;

	DelayedUpdateRunnable(DatePickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshMinutes();
	}
}
