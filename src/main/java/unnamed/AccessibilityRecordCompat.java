/*
 * Wraps one platform AccessibilityRecord and forwards each deprecated instance getter and setter
 * to it, while the static methods act on any bare record directly. The instance max-scroll
 * accessors and setSourceWithIndex go through those static helpers, so both paths reach the
 * platform by the same calls. obtain and copyOf build wrappers around records taken from
 * AccessibilityRecord.obtain, and recycle returns the wrapped record to the platform, so recycle
 * should be the last call made on a wrapper. Equality and hashing follow the wrapped record, not
 * the wrapper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityRecord;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class AccessibilityRecordCompat {
    /**
     * The wrapped record, fixed at construction. Every forwarding method dereferences it, so a
     * wrapper built around null throws NullPointerException on those calls, while equals and
     * hashCode accept a null record.
     */
    public final AccessibilityRecord record;

    @Deprecated
    public AccessibilityRecordCompat(Object object) {
        // Accepts any Object and casts it; a value that is not an AccessibilityRecord fails here
        // with ClassCastException, while null passes the cast and is stored.
        this.record = (AccessibilityRecord) object;
    }

    public static void setMaxScrollX(@NonNull AccessibilityRecord info, int maxScrollX) {
        info.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(@NonNull AccessibilityRecord info, int maxScrollY) {
        info.setMaxScrollY(maxScrollY);
    }

    /**
     * Passes both the view and the virtual descendant id to the platform, which makes that virtual
     * child of the view the source rather than the view itself.
     */
    public static void setSource(@NonNull AccessibilityRecord info, @Nullable View child, int virtualDescendantId) {
        info.setSource(child, virtualDescendantId);
    }

    public static int getMaxScrollX(@NonNull AccessibilityRecord info) {
        return info.getMaxScrollX();
    }

    public static int getMaxScrollY(@NonNull AccessibilityRecord info) {
        return info.getMaxScrollY();
    }

    @Deprecated
    public static AccessibilityRecordCompat obtain() {
        // Each call takes a fresh record from AccessibilityRecord.obtain and puts it in a new
        // wrapper; pair it with recycle when done.
        return new AccessibilityRecordCompat(AccessibilityRecord.obtain());
    }

    @Deprecated
    public static AccessibilityRecordCompat copyOf(AccessibilityRecordCompat record) {
        // Builds a new record with AccessibilityRecord.obtain(record), so its state starts as a
        // copy of the argument's record; a null argument throws NullPointerException when reading
        // record.record.
        return new AccessibilityRecordCompat(AccessibilityRecord.obtain(record.record));
    }

    @Deprecated
    public void recycle() {
        // Hands the record back to the platform's pool; the field still points at it, so any later
        // call on this wrapper works on a recycled record.
        this.record.recycle();
    }

    @Deprecated
    public void setAddedCount(int addedCount) {
        this.record.setAddedCount(addedCount);
    }

    @Deprecated
    public void setBeforeText(CharSequence beforeText) {
        this.record.setBeforeText(beforeText);
    }

    @Deprecated
    public void setChecked(boolean isChecked) {
        this.record.setChecked(isChecked);
    }

    @Deprecated
    public void setClassName(CharSequence className) {
        this.record.setClassName(className);
    }

    @Deprecated
    public void setContentDescription(CharSequence contentDescription) {
        this.record.setContentDescription(contentDescription);
    }

    @Deprecated
    public void setCurrentItemIndex(int currentItemIndex) {
        this.record.setCurrentItemIndex(currentItemIndex);
    }

    @Deprecated
    public void setEnabled(boolean isEnabled) {
        this.record.setEnabled(isEnabled);
    }

    @Deprecated
    public void setFromIndex(int fromIndex) {
        this.record.setFromIndex(fromIndex);
    }

    @Deprecated
    public void setFullScreen(boolean fullScreen) {
        this.record.setFullScreen(fullScreen);
    }

    @Deprecated
    public void setItemCount(int itemCount) {
        this.record.setItemCount(itemCount);
    }

    @Deprecated
    public void setMaxScrollX(int maxScrollX) {
        setMaxScrollX(this.record, maxScrollX);
    }

    @Deprecated
    public void setMaxScrollY(int maxScrollY) {
        setMaxScrollY(this.record, maxScrollY);
    }

    @Deprecated
    public void setParcelableData(Parcelable parcelableData) {
        this.record.setParcelableData(parcelableData);
    }

    @Deprecated
    public void setPassword(boolean password) {
        this.record.setPassword(password);
    }

    @Deprecated
    public void setRemovedCount(int removedCount) {
        this.record.setRemovedCount(removedCount);
    }

    @Deprecated
    public void setScrollX(int scrollX) {
        this.record.setScrollX(scrollX);
    }

    @Deprecated
    public void setScrollY(int scrollY) {
        this.record.setScrollY(scrollY);
    }

    @Deprecated
    public void setScrollable(boolean scrollable) {
        this.record.setScrollable(scrollable);
    }

    @Deprecated
    @SuppressLint("KotlinPropertyAccess")
    public void setSource(View source) {
        // Sets the whole view as the source; setSourceWithIndex is the form that targets a virtual
        // descendant.
        this.record.setSource(source);
    }

    @Deprecated
    public void setSourceWithIndex(View source, int virtualDescendantId) {
        setSource(this.record, source, virtualDescendantId);
    }

    @Deprecated
    public void setToIndex(int toIndex) {
        this.record.setToIndex(toIndex);
    }

    @Deprecated
    public int getAddedCount() {
        return this.record.getAddedCount();
    }

    @Deprecated
    public CharSequence getBeforeText() {
        return this.record.getBeforeText();
    }

    @Deprecated
    public CharSequence getClassName() {
        return this.record.getClassName();
    }

    @Deprecated
    public CharSequence getContentDescription() {
        return this.record.getContentDescription();
    }

    @Deprecated
    public int getCurrentItemIndex() {
        return this.record.getCurrentItemIndex();
    }

    @Override
    @Deprecated
    public boolean equals(Object object) {
        // Checks identity, then type, then compares the wrapped records, with two null records
        // counting as equal. Example: wrapping the same record r twice gives two wrappers that are
        // equal because both hold r.
        if (this == object) {
            return true;
        }
        if (!(object instanceof AccessibilityRecordCompat)) {
            return false;
        }
        AccessibilityRecordCompat other = (AccessibilityRecordCompat) object;
        if (this.record == null) {
            if (other.record != null) {
                return false;
            }
            return true;
        } else if (this.record.equals(other.record)) {
            return true;
        } else {
            return false;
        }
    }

    @Deprecated
    public int getFromIndex() {
        return this.record.getFromIndex();
    }

    @Deprecated
    public Object getRecord() {
        // Returns the same record the field holds, typed as Object, so callers must cast to
        // AccessibilityRecord.
        return this.record;
    }

    @Deprecated
    public int getItemCount() {
        return this.record.getItemCount();
    }

    @Override
    @Deprecated
    public int hashCode() {
        // Matches equals: a null record hashes to 0, otherwise the record's own hash is used, so
        // wrappers of the same record hash alike.
        if (this.record == null) {
            return 0;
        }
        return this.record.hashCode();
    }

    @Deprecated
    public int getMaxScrollX() {
        return getMaxScrollX(this.record);
    }

    @Deprecated
    public int getMaxScrollY() {
        return getMaxScrollY(this.record);
    }

    @Deprecated
    public Parcelable getParcelableData() {
        return this.record.getParcelableData();
    }

    @Deprecated
    public int getRemovedCount() {
        return this.record.getRemovedCount();
    }

    @Deprecated
    public int getScrollX() {
        return this.record.getScrollX();
    }

    @Deprecated
    public int getScrollY() {
        return this.record.getScrollY();
    }

    @Deprecated
    @SuppressLint("KotlinPropertyAccess")
    public AccessibilityNodeInfoCompat getSource() {
        // A null source is returned as null; any other source is passed through
        // AccessibilityNodeInfoCompat.wrap, and that result is returned unchanged.
        AccessibilityNodeInfo source = this.record.getSource();
        return source == null ? null : AccessibilityNodeInfoCompat.wrap(source);
    }

    @Deprecated
    public List<CharSequence> getText() {
        return this.record.getText();
    }

    @Deprecated
    public int getToIndex() {
        return this.record.getToIndex();
    }

    @Deprecated
    public int getWindowId() {
        return this.record.getWindowId();
    }

    @Deprecated
    public boolean isChecked() {
        return this.record.isChecked();
    }

    @Deprecated
    public boolean isEnabled() {
        return this.record.isEnabled();
    }

    @Deprecated
    public boolean isFullScreen() {
        return this.record.isFullScreen();
    }

    @Deprecated
    public boolean isPassword() {
        return this.record.isPassword();
    }

    @Deprecated
    public boolean isScrollable() {
        return this.record.isScrollable();
    }
}
