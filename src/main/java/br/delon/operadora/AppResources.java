package br.delon.operadora;

/**
 * The styleables of the app's custom views, read by index in the order declared in attrs.xml.
 */
public final class AppResources {
	/** 0 colour, 1 stroke width. */
	public static final int[] CircleButton = R.styleable.CircleButton;
	/** 0 border, 1 border width, 2 border colour, 3 shadow. */
	public static final int[] CircularImageView = R.styleable.CircularImageView;

	private AppResources() {
	}
}
