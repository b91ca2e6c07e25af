/* Replacement for the colour picker of package com.flask.colorpicker, which no registry here serves. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
