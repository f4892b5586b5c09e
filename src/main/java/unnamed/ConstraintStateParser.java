/*
 * Keeps one fixed kind, a shared index and an untyped data slot, and each use reads data as its
 * own type: a SparseArray of layout states parsed from StateSet XML, dialog parameters, a growable
 * char buffer, a 1-based heap of DelayedTask, a fixed array of pending items, or a billing client.
 * The chosen constructor sets kind and, for most uses, data; index then means a resource id, a
 * dialog theme, a char count, a heap size, a next free slot or an operation code. Methods cast
 * data on entry, so calling one on a holder built for another use throws ClassCastException. Only
 * toString consults kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.xmlpull.v1.XmlPullParserException;

public final class ConstraintStateParser {
    /**
     * Meaning depends on use: resource id (-1 when absent) for the StateSet parser, theme for
     * dialogs, used length for the char buffer, entry count and last slot for the heap, next free
     * slot for pending items, operation code for billing.
     */
    public int index;
    public Object data;
    public final int kind;

    /**
     * Parses a StateSet element: reads its resource id, then walks the XML collecting State
     * elements and the Variant elements that follow each, stopping at the StateSet end tag or at
     * end of document.
     */
    public ConstraintStateParser(Context context, XmlResourceParser xmlResourceParser) {
        this.kind = 8;
        this.index = -1;
        this.data = new SparseArray();
        new SparseArray();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), LayoutStyleables.stateSet);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            // Only attribute index 0 of the stateSet styleable is read; without it index keeps -1.
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.index = obtainStyledAttributes.getResourceId(index, this.index);
            }
        }
        // The typed array is recycled before parsing, since nothing after this reads it.
        obtainStyledAttributes.recycle();
        try {
            int eventType = xmlResourceParser.getEventType();
            LayoutState state = null;
            // Event types: 0 start of document, 1 end of document, 2 start tag, 3 end tag.
            for (; eventType != 1; eventType = xmlResourceParser.next()) {
                if (eventType != 0) {
                    if (eventType != 2) {
                        // Returning here leaves the parser on the closing StateSet tag for the
                        // caller.
                        if (eventType == 3 && "StateSet".equals(xmlResourceParser.getName())) {
                            return;
                        }
                    } else {
                        String name = xmlResourceParser.getName();
                        // Matches on String.hashCode first and confirms with equals, so another
                        // tag name with the same hash does nothing.
                        switch (name.hashCode()) {
                            case 80204913:
                                if (name.equals("State")) {
                                    // The newest State becomes current, so each Variant attaches
                                    // to the State before it; put replaces an earlier State with
                                    // the same id.
                                    state = new LayoutState(context, xmlResourceParser);
                                    SparseArray sparseArray = (SparseArray) this.data;
                                    sparseArray.put(state.id, state);
                                }
                                break;
                            case 1301459538:
                                name.equals("LayoutDescription");
                                break;
                            case 1382829617:
                                name.equals("StateSet");
                                break;
                            case 1901439077:
                                if (name.equals("Variant")) {
                                    LayoutVariant variant = new LayoutVariant(context, xmlResourceParser);
                                    // A Variant that comes before any State is parsed and then
                                    // dropped.
                                    if (state != null) {
                                        state.variants.add(variant);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    xmlResourceParser.getName();
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds an AppAlertDialog from the DialogParams in data, using index as the theme, and copies
     * title, icon, list and key listener into the dialog's controller.
     */
    public AppAlertDialog createDialog() {
        int itemLayout;
        DialogParams params = (DialogParams) this.data;
        AppAlertDialog dialog = new AppAlertDialog(params.context, this.index);
        View view = params.customTitleView;
        DialogController controller = dialog.controller;
        // A custom title view wins; title and icon are then not applied.
        if (view != null) {
            controller.customTitleView = view;
        } else {
            CharSequence charSequence = params.title;
            if (charSequence != null) {
                controller.title = charSequence;
                TextView textView = controller.titleView;
                // The title view may not exist yet; the stored title covers that case.
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = params.icon;
            if (drawable != null) {
                controller.icon = drawable;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE.
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(drawable);
                }
            }
        }
        // The list view is inflated only when an adapter was given; its item layout depends on
        // single-choice mode.
        if (params.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            if (params.singleChoice) {
                itemLayout = controller.singleChoiceLayout;
            } else {
                itemLayout = controller.listItemLayout;
            }
            ListAdapter listAdapter = params.adapter;
            if (listAdapter == null) {
                listAdapter = new ChoiceItemAdapter(params.context, itemLayout, android.R.id.text1, null);
            }
            controller.adapter = listAdapter;
            controller.checkedItem = params.checkedItem;
            if (params.clickListener != null) {
                // Item clicks are forwarded only when a click listener exists.
                listView.setOnItemClickListener(new DialogItemClickListener(params, controller));
            }
            if (params.singleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }
        // Every dialog built here is cancelable, including by an outside touch, and starts with no
        // cancel or dismiss listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        DialogKeyListener keyListener = params.keyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Grows the char buffer when used + extra is not below its length, to the larger of 2 * used
     * and used + extra: used=10, extra=3 gives 20; used=10, extra=30 gives 40.
     */
    public void ensureCapacity(int used, int extra) {
        int required = extra + used;
        char[] cArr = (char[]) this.data;
        if (cArr.length <= required) {
            int newLength = used * 2;
            if (required >= newLength) {
                newLength = required;
            }
            // Arrays.copyOf keeps the existing chars and fills the new tail with zero chars.
            this.data = Arrays.copyOf(cArr, newLength);
        }
    }

    // Moves a task towards the root of the 1-based min-heap ordered by time.
    public void siftUp(int i, DelayedTask task) {
        while (true) {
            // Slot 1 is the root and slot i's parent is i/2; from slot 5 the walk visits 2, then
            // 1, and stops when the parent would be 0.
            int parentIndex = i >> 1;
            if (parentIndex == 0) {
                break;
            }
            DelayedTask parent = ((DelayedTask[]) this.data)[parentIndex];
            parent.getClass();
            long parentTime = parent.nanoTime;
            // Compares by the difference of nanoTime values; the walk ends once the task is not
            // earlier than its parent.
            if (Comparisons.compare(0L, task.nanoTime - parentTime) <= 0) {
                break;
            }
            // The parent moves down into the hole and its heapIndex follows, which removeItem
            // relies on to find it later.
            parent.heapIndex = i;
            ((DelayedTask[]) this.data)[i] = parent;
            i = parentIndex;
        }
        ((DelayedTask[]) this.data)[i] = task;
        task.heapIndex = i;
    }

    public void addItem(PendingItem item) {
        int i = this.index;
        Object[] objArr = (Object[]) this.data;
        // Once index reaches the array length (256 when built with kind 5), further items are
        // silently discarded.
        if (i >= objArr.length) {
            return;
        }
        objArr[i] = item;
        this.index = i + 1;
    }

    public void removeItem(DelayedTask task) {
        // heapIndex -1 means the task is not in the heap; removing such a task fails the
        // requirement.
        int i = task.heapIndex;
        if (i != -1) {
            int last = this.index;
            // index is both the entry count and the last occupied slot of the 1-based heap.
            DelayedTask lastTask = ((DelayedTask[]) this.data)[last];
            lastTask.getClass();
            // The removed task is marked as out of the heap and the last slot is cleared before
            // the hole is refilled.
            task.heapIndex = -1;
            ((DelayedTask[]) this.data)[last] = null;
            this.index = last - 1;
            // Removing the last entry needs no reordering.
            if (task == lastTask) {
                return;
            }
            long removedTime = task.nanoTime;
            int order = Comparisons.compare(0L, lastTask.nanoTime - removedTime);
            // An equal time keeps heap order, so the last task drops straight into the hole.
            if (order == 0) {
                ((DelayedTask[]) this.data)[i] = lastTask;
                lastTask.heapIndex = i;
                return;
            }
            // Example with times 5, 7, 9, 8 in slots 1 to 4: removing slot 2 moves 8 into it and
            // drops the count to 3; 8 is later than 7, but slot 4 is past the count, so 8 stays in
            // slot 2.
            if (order < 0) {
                // The moved task is later than the removed one, so sift it down.
                while (true) {
                    int leftIndex = i << 1;
                    int rightIndex = leftIndex + 1;
                    int lastIndex = this.index;
                    DelayedTask child;
                    // With both children present the earlier one is chosen, the right one on a
                    // tie; with only a left child that one is used; with none the hole is a leaf.
                    if (rightIndex <= lastIndex) {
                        child = ((DelayedTask[]) this.data)[leftIndex];
                        child.getClass();
                        DelayedTask rightChild = ((DelayedTask[]) this.data)[rightIndex];
                        rightChild.getClass();
                        long childTime = child.nanoTime;
                        if (Comparisons.compare(0L, rightChild.nanoTime - childTime) >= 0) {
                            child = rightChild;
                        }
                    } else {
                        if (leftIndex > lastIndex) {
                            break;
                        }
                        child = ((DelayedTask[]) this.data)[leftIndex];
                        child.getClass();
                    }
                    long lastTime = lastTask.nanoTime;
                    // Stops when the moved task is not later than the chosen child.
                    if (Comparisons.compare(0L, child.nanoTime - lastTime) <= 0) {
                        break;
                    }
                    // The child moves up into the hole and the walk continues from the child's old
                    // slot.
                    int childIndex = child.heapIndex;
                    child.heapIndex = i;
                    ((DelayedTask[]) this.data)[i] = child;
                    i = childIndex;
                }
                ((DelayedTask[]) this.data)[i] = lastTask;
                lastTask.heapIndex = i;
                return;
            }
            // A moved task earlier than the removed one can only need to rise.
            siftUp(i, lastTask);
        } else {
            Requirements.fail("Failed requirement.");
        }
    }

    /**
     * Looks up a State by id and returns the layout id of its first Variant whose bounds accept a
     * width and height of -1, else the State's own layout id; an unknown id gives -1.
     */
    public int findMatchingState(int id) {
        SparseArray sparseArray = (SparseArray) this.data;
        int variantIndex = 0;
        if (-1 == id) {
            LayoutState state;
            if (id == -1) {
                // For id -1 the first stored State is used, which is the one with the smallest key
                // in the SparseArray.
                state = (LayoutState) sparseArray.valueAt(0);
            } else {
                state = (LayoutState) sparseArray.get(-1);
            }
            if (state != null) {
                ArrayList variants = state.variants;
                // Finds the first variant whose bounds admit a width and height of -1.
                while (true) {
                    if (variantIndex >= variants.size()) {
                        variantIndex = -1;
                        break;
                    }
                    LayoutVariant variant = (LayoutVariant) variants.get(variantIndex);
                    float maxHeight = variant.maxHeight;
                    float maxWidth = variant.maxWidth;
                    float minHeight = variant.minHeight;
                    float minWidth = variant.minWidth;
                    // NaN bounds count as unset; a set minimum must be at most -1 and a set
                    // maximum at least -1. Example: all NaN matches, minWidth 100 does not.
                    if ((Float.isNaN(minWidth) || !(-1.0F < minWidth)) && (Float.isNaN(minHeight) || !(-1.0F < minHeight))
                            && (Float.isNaN(maxWidth) || !(-1.0F > maxWidth)) && (Float.isNaN(maxHeight) || !(-1.0F > maxHeight))) {
                        break;
                    }
                    variantIndex++;
                }
                // In this branch a State with no matching Variant returns -1, not its layout id.
                if (-1 == variantIndex) {
                    return -1;
                }
                if (variantIndex == -1) {
                    return state.layoutId;
                }
                return ((LayoutVariant) variants.get(variantIndex)).layoutId;
            }
        } else {
            LayoutState state = (LayoutState) sparseArray.get(id);
            if (state != null) {
                ArrayList variants = state.variants;
                while (true) {
                    if (variantIndex >= variants.size()) {
                        variantIndex = -1;
                        break;
                    }
                    LayoutVariant variant = (LayoutVariant) variants.get(variantIndex);
                    float maxHeight = variant.maxHeight;
                    float maxWidth = variant.maxWidth;
                    float minHeight = variant.minHeight;
                    float minWidth = variant.minWidth;
                    if ((Float.isNaN(minWidth) || !(-1.0F < minWidth)) && (Float.isNaN(minHeight) || !(-1.0F < minHeight))
                            && (Float.isNaN(maxWidth) || !(-1.0F > maxWidth)) && (Float.isNaN(maxHeight) || !(-1.0F > maxHeight))) {
                        break;
                    }
                    variantIndex++;
                }
                // No matching Variant falls back to the State's own layout id.
                if (variantIndex == -1) {
                    return state.layoutId;
                }
                return ((LayoutVariant) variants.get(variantIndex)).layoutId;
            }
        }
        // Reached when no State was found.
        return -1;
    }

    public void appendString(String str) {
        // Throws NullPointerException for a null string.
        str.getClass();
        int length = str.length();
        // An empty string returns before any capacity check.
        if (length == 0) {
            return;
        }
        // Grows the buffer first so getChars can copy at offset index; 10 used chars plus a 5-char
        // string need a buffer longer than 15.
        ensureCapacity(this.index, length);
        char[] cArr = (char[]) this.data;
        str.getChars(0, str.length(), cArr, this.index);
        this.index += length;
    }

    /**
     * Sends the package name and an operation name chosen by index to the override service, with a
     * binder callback for the answer; any failure is logged and reported to the listener as 0.
     */
    public String requestBillingOverride(OverrideResultListener listener) {
        BillingClientCore client = (BillingClientCore) this.data;
        int i = this.index;
        try {
            if (client.overrideService == null) {
                // throw null raises NullPointerException, so a missing service takes the catch
                // path below.
                throw null;
            }
            BillingOverrideService service = client.overrideService;
            String packageName = client.context.getPackageName();
            // Codes 2 to 6 map to the named operations; any other code, including 0 and 1, gives
            // QUERY_PRODUCT_DETAILS_ASYNC.
            String operation = i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? "QUERY_PRODUCT_DETAILS_ASYNC" : "START_CONNECTION" : "IS_FEATURE_SUPPORTED" : "CONSUME_ASYNC" : "ACKNOWLEDGE_PURCHASE" : "LAUNCH_BILLING_FLOW";
            OverrideResultStub callback = new OverrideResultStub(listener);
            BaseProxy proxy = (BillingOverrideProxy) service;
            // The parcel carries package name, operation name and the callback binder in that
            // order, and goes to transactOneway with code 1.
            Parcel parcel = proxy.obtainData();
            parcel.writeString(packageName);
            parcel.writeString(operation);
            int i2 = ParcelSupport.classInit;
            parcel.writeStrongBinder(callback);
            proxy.transactOneway(parcel, 1);
        } catch (Exception e) {
            client.logFailure(95, 28, BillingResults.OVERRIDE_FAILED);
            BillingLog.warn("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            listener.onResult(0);
        }
        // The same label is returned whether the request was sent or failed.
        return "billingOverrideService.getBillingOverride";
    }

    @Override
    public String toString() {
        // Kind 3 treats data as a char buffer and returns its first index chars; other kinds use
        // Object.toString.
        switch (this.kind) {
            case 3:
                return new String((char[]) this.data, 0, this.index);
            default:
                return super.toString();
        }
    }

    /**
     * Kind 0 holds the billing client in data, with index as the operation code read by
     * requestBillingOverride.
     */
    public ConstraintStateParser(BillingClientCore client, int i) {
        this.kind = 0;
        this.data = client;
        this.index = i;
    }

    /**
     * Kind 4 holds the slot array together with an int position.
     */
    public ConstraintStateParser(int i, ValueSlot[] slots) {
        this.kind = 4;
        this.index = i;
        this.data = slots;
    }

    /**
     * Only kind is set; data stays null and index stays 0.
     */
    public ConstraintStateParser(int kind, boolean marker) {
        this.kind = kind;
    }

    /**
     * Kind 1 resolves the theme for resid 0, wraps the context with that theme resolved again, and
     * keeps the first result in index for createDialog.
     */
    public ConstraintStateParser(Context context) {
        this.kind = 1;
        int theme = AppAlertDialog.resolveTheme(context, 0);
        this.data = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveTheme(context, theme)));
        this.index = theme;
    }

    /**
     * Kind 5 gets a 256-slot array for addItem with index 0; any other kind gets index 1 and a
     * one-element list holding null.
     */
    public ConstraintStateParser(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.data = new Object[256];
                return;
            default:
                this.index = 1;
                this.data = Collections.singletonList(null);
                return;
        }
    }

    /**
     * Kind 7 and every other kind end with the list in data and index 0; the default case only
     * sets index explicitly.
     */
    public ConstraintStateParser(ArrayList arrayList, int i) {
        this.kind = i;
        switch (i) {
            case 7:
                this.data = arrayList;
                return;
            default:
                this.index = 0;
                this.data = arrayList;
                return;
        }
    }
}
