/*
 * Describes one dmif option with its id, label, description, min/max bounds and next/text flags,
 * together with the answer it holds as a boolean, a long and a text. Each answer lives in a
 * mutable holder created with the object and never reassigned. JSON sees plain values under "vb",
 * "vl" and "vs". The @JsonIgnore getters hand out the holders themselves, so code can bind to them
 * and change the answer in place.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.apache.commons.lang3.mutable.MutableLong;

public class OpcaoDmif implements Serializable {

    private static final long serialVersionUID = -839623417994154280L;

    private String id;

    private String label;

    private String description;

    private int min;

    private int max;

    private boolean hasNext;

    private boolean hasText;

    private MutableBoolean valueMutableBoolean = new MutableBoolean();

    private MutableLong valueMutableLong = new MutableLong();

    private StringBuilder valueStringBuilder = new StringBuilder();

    @JsonProperty("desc")
    public String getDescription() {
        return description;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("lbl")
    public String getLabel() {
        return label;
    }

    @JsonProperty("max")
    public int getMax() {
        return max;
    }

    @JsonProperty("min")
    public int getMin() {
        return min;
    }

    @JsonProperty("vl")
    public long getValueLong() {
        // Reads the holder's current value, so it reflects changes made through
        // getValueMutableLong. A fresh MutableLong starts at 0.
        return valueMutableLong.longValue();
    }

    @JsonIgnore
    public MutableLong getValueMutableLong() {
        return valueMutableLong;
    }

    @JsonProperty("vs")
    public String getValueString() {
        return valueStringBuilder.toString();
    }

    @JsonIgnore
    public StringBuilder getValueStringBuilder() {
        // Returns the live builder, not a copy. Appending to it changes what getValueString and
        // "vs" return.
        return valueStringBuilder;
    }

    @JsonProperty("hnxt")
    public boolean isHasNext() {
        return hasNext;
    }

    @JsonProperty("htxt")
    public boolean isHasText() {
        return hasText;
    }

    @JsonProperty("vb")
    public boolean isValueBoolean() {
        return valueMutableBoolean.booleanValue();
    }

    @JsonIgnore
    public MutableBoolean getValueMutableBoolean() {
        return valueMutableBoolean;
    }

    @JsonSetter("desc")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonSetter("hnxt")
    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @JsonSetter("htxt")
    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    @JsonSetter("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonSetter("lbl")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonSetter("max")
    public void setMax(int max) {
        this.max = max;
    }

    @JsonSetter("min")
    public void setMin(int min) {
        this.min = min;
    }

    @JsonSetter("vb")
    public void setValueBoolean(boolean valueBoolean) {
        valueMutableBoolean.setValue(valueBoolean);
    }

    @JsonSetter("vl")
    public void setValueLong(long valueLong) {
        valueMutableLong.setValue(valueLong);
    }

    @JsonSetter("vs")
    public void setValueString(String valueString) {
        // Clears and refills the existing builder instead of assigning a new one, so the holder's
        // identity is kept. For example, "abc" followed by null leaves the builder empty, and
        // getValueString then returns "" rather than null.
        valueStringBuilder.delete(0, valueStringBuilder.length());
        if (valueString != null) {
            valueStringBuilder.append(valueString);
        }
    }

    @Override
    public String toString() {
        // Passes the holders themselves to the format. Their string forms are their current
        // values, e.g. "true", "42" or the builder's text.
        return String.format("OpcaoDmifJson [id=%s, label=%s, description=%s, min=%s, max=%s, hasNext=%s, hasText=%s, valueBoolean=%s, valueLong=%s, valueString=%s]", id, label, description, min,
                max, hasNext, hasText, valueMutableBoolean, valueMutableLong, valueStringBuilder);
    }

}
