/*
 * Pairs an int id with two reflective Field handles, a case field and a value field, all set once
 * in the constructor and exposed through getters.
 */
package unnamed;

import java.lang.reflect.Field;

public final class SwitchMapping {
    public final Field caseField;
    public final int id;
    public final Field valueField;

    public SwitchMapping(int id, Field caseField, Field valueField) {
        this.id = id;
        this.caseField = caseField;
        this.valueField = valueField;
    }

    public Field getCaseField() {
        return this.caseField;
    }

    public int getId() {
        return this.id;
    }

    public Field getValueField() {
        return this.valueField;
    }
}
