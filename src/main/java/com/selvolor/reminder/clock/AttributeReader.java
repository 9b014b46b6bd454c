/*
 * Reads motion attributes from an XML AttributeSet into public fields. A static table turns each
 * Motion styleable index into a case number from 1 to 10. readAttributes walks only the attributes
 * present in the TypedArray and switches on that number to pick the getter and the target field.
 * Each getter gets the field's current value as its fallback, so a value set before the call stays
 * when the array yields nothing for it. The TypedArray is recycled once the loop ends.
 */
package com.selvolor.reminder.clock;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.widget.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class AttributeReader {
    public int pathMotionArc;
    public float quantizeMotionPhase;
    public String quantizeInterpolatorString;
    public int animateCircleAngleTo;
    public int quantizeInterpolatorId;
    public int quantizeMotionSteps;
    public float motionStagger;
    public float pathRotate;
    public int animateRelativeTo;


    /**
     * Keyed by styleable index; get() on an index that was never appended returns 0, which lands
     * in the switch's default branch and is skipped.
     */
    public static final SparseIntArray ATTRIBUTE_INDEX_MAP;
    static {
        SparseIntArray map = new SparseIntArray();
        map.append(R.styleable.Motion_motionPathRotate, 1);
        map.append(R.styleable.Motion_pathMotionArc, 2);
        map.append(R.styleable.Motion_transitionEasing, 3);
        map.append(R.styleable.Motion_drawPath, 4);
        map.append(R.styleable.Motion_animateRelativeTo, 5);
        map.append(R.styleable.Motion_animateCircleAngleTo, 6);
        map.append(R.styleable.Motion_motionStagger, 7);
        map.append(R.styleable.Motion_quantizeMotionSteps, 8);
        map.append(R.styleable.Motion_quantizeMotionPhase, 9);
        map.append(R.styleable.Motion_quantizeMotionInterpolator, 10);
        ATTRIBUTE_INDEX_MAP = map;
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // No default style attribute or style resource is given, so values come only from the XML
        // attributes and the theme.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.Motion);

        // Counts only attributes that have a value, so getIndex(i) returns the styleable index of
        // the i-th present attribute, not i itself; unset attributes never reach the switch.
        int indexCount = styledAttrs.getIndexCount();

        int i = 0;
        // Every branch advances i before continue; a branch that skipped the increment would loop
        // on the same attribute forever.
        while(i < indexCount) {
            int strIndex = styledAttrs.getIndex(i);
            SparseIntArray map = ATTRIBUTE_INDEX_MAP;
            int part = map.get(strIndex);

            TypedValue typeValue;

            switch(part){
                case 1:
                    pathRotate = styledAttrs.getFloat(strIndex, pathRotate);
                    i += 1;
                    continue;
                case 2:
                    pathMotionArc = styledAttrs.getInt(strIndex, pathMotionArc);
                    i += 1;
                    continue;
                case 3:

                    // peekValue exposes the raw value type without converting it, and that type
                    // decides between the string path and the integer path.
                    typeValue = styledAttrs.peekValue(strIndex);

                    // Any other value is used as an index into
                    // presetNames and must lie within that array's bounds.
                    if(typeValue.type == TypedValue.TYPE_STRING) {
                        String str = styledAttrs.getString(strIndex);
                    } else {
                        int nameIndex = styledAttrs.getInteger(strIndex, 0);
                        String[] strTable = Easing.NAMED_EASING;
                        String str = strTable[nameIndex];
                    }

                    i += 1;
                    continue;
                case 4:
                    styledAttrs.getInt(strIndex, 0);
                    i += 1;
                    continue;
                case 5:
                    animateRelativeTo = ResourceIds.lookup(styledAttrs, strIndex, animateRelativeTo);
                    i += 1;
                    continue;
                case 6:
                    animateCircleAngleTo = styledAttrs.getInteger(strIndex, animateCircleAngleTo);
                    i += 1;
                    continue;
                case 7:
                    motionStagger = styledAttrs.getFloat(strIndex, motionStagger);
                    i += 1;
                    continue;
                case 8:
                    quantizeMotionSteps = styledAttrs.getInteger(strIndex, quantizeMotionSteps);
                    i += 1;
                    continue;
                case 9:
                    quantizeMotionPhase = styledAttrs.getFloat(strIndex, quantizeMotionPhase);
                    i += 1;
                    continue;
                case 10:

                    typeValue = styledAttrs.peekValue(strIndex);

                    int typeName = typeValue.type;

                    // A string whose first slash comes after
                    // the first character (for example "anim/x", slash at 4) is also resolved as a
                    // resource id, with -1 when unresolved.
                    if(typeName == TypedValue.TYPE_REFERENCE) {
                        // A reference such as @anim/x yields its resource id; -1 marks a reference
                        // that did not resolve.
                        quantizeInterpolatorId = styledAttrs.getResourceId(strIndex, -1);
                    } else {
                        if(typeName == TypedValue.TYPE_STRING) {
                            quantizeInterpolatorString = styledAttrs.getString(strIndex);

                            // indexOf gives -1 with no slash and 0 when the slash comes first. For
                            // "/x" (0) or "linear" (-1), no id lookup runs and
                            // quantizeInterpolatorId keeps its earlier value.
                            int result = quantizeInterpolatorString.indexOf("/");

                            if(result > 0) {
                                quantizeInterpolatorId = styledAttrs.getResourceId(strIndex, -1);
                            }
                            // This early continue skips the shared increment below, so the index
                            // must advance here.
                            i += 1;
                            continue;
                        }
                        styledAttrs.getInteger(strIndex, quantizeInterpolatorId);
                    }

                    i += 1;
                    continue;
                default:
                    i += 1;
                    continue;
            }
        }

        // Returns the array to the shared pool; styledAttrs must not be read after this.
        styledAttrs.recycle();
    }
}
