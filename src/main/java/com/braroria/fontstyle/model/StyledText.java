package com.braroria.fontstyle.model;

/**
 * Model class that holds a styled text (styledText) and the source text it is built from (sourceText).
 * While isFixed is set, the styled text is not rebuilt from the source text.
 */
public final class StyledText {
	public boolean isFixed;
	public  String styledText;
	public  String sourceText;
	
	public StyledText() {
		// While false, each fragment refresh pass overwrites styledText from sourceText.
		isFixed = false; // provide default value for isFixed field
	}
}
