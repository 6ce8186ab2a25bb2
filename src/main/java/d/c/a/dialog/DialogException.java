package d.c.a.dialog;

/**
 * Runtime exception to throw when something is incorrectly set in dialog.
 *
 */
public class DialogException extends RuntimeException {
	/**
	 * Some message to show for user.
	 * @param message
	 * 			String to show.
	 */
	public DialogException(final String message) {
		super(message);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The extra line goes after the standard class-name-and-message text, so any log output
		// shows both.
		return super.toString() + "\n" + "In dialog was problem.";
	}

}
