/*
 * Serializable country record: a display name, two-letter code, calling code and a checked flag
 * that the list adapter flips in multiple-selection mode. Because it is Serializable, a list of
 * these can travel as an Intent extra, which the country selection test reads back.
 */
package com.mingle.twine.models;

import java.io.Serializable;

public class Country implements Serializable {
    private String name;
    // ISO 3166 two-letter code
    private String code;
    // Calling code, such as "41"
    private String numericCode;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumericCode() {
        return numericCode;
    }

    public void setNumericCode(String numericCode) {
        this.numericCode = numericCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
