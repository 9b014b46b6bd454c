/*
 * Combines the paths of earlier Lottie content items into one Path according to a MergePaths mode.
 * absorbPreviousContents first moves the preceding PathItems out of the shared list into contents.
 * getPath then either concatenates their paths or runs an Android Path.op between the first
 * absorbed path and the rest. The three Path fields are reused buffers, so each getPath call
 * overwrites the Path returned before.
 */
package com.selvolor.reminder.clock;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;
import com.airbnb.lottie.model.content.MergePaths;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class MergePathsContent implements PathItem, AbsorbingItem {
    public final MergePaths mergeMode;
    public final Path firstPath;
    public final Path otherPaths;
    /**
     * Filled only by absorbPreviousContents, nearest earlier item first; index 0 is always the
     * first operand of Path.op.
     */
    public final ArrayList contents;
    public final Path combinedPath;

    // Combines the first content's path with all later ones using the given operation.
    public final void combinePaths(Path.Op mergeOp) {
        this.otherPaths.reset();
        this.firstPath.reset();

        // Index 0 is skipped here because it alone goes into firstPath. Example: contents [C, B,
        // A] adds A then B to otherPaths, so the result is C op (A+B).
        for (int i = this.contents.size() - 1; i >= 1; --i) {
            PathItem content = (PathItem) this.contents.get(i);
            if (content instanceof ContentGroupItem) {
                ContentGroupItem group = (ContentGroupItem) content;
                List pathItems = group.getPathItems();

                for (int j = pathItems.size() - 1; j >= 0; --j) {
                    Path path = ((PathItem) pathItems.get(j)).getPath();
                    TransformKeyframeAnimation transform = group.transform;
                    Matrix matrix;
                    // Without an animated transform, the group's matrix is reset to identity,
                    // leaving paths untransformed. Path.transform alters the child's returned Path
                    // in place.
                    if (transform != null) {
                        matrix = transform.getMatrix();
                    } else {
                        matrix = group.matrix;
                        matrix.reset();
                    }

                    path.transform(matrix);
                    this.otherPaths.addPath(path);
                }
            } else {
                this.otherPaths.addPath(content.getPath());
            }
        }

        // Needs at least one content: with an empty list, get(0) throws IndexOutOfBoundsException.
        PathItem first = (PathItem) this.contents.get(0);
        if (first instanceof ContentGroupItem) {
            ContentGroupItem group = (ContentGroupItem) first;
            List pathItems = group.getPathItems();

            for (int i = 0; i < pathItems.size(); ++i) {
                Path path = ((PathItem) pathItems.get(i)).getPath();
                TransformKeyframeAnimation transform = group.transform;
                Matrix matrix;
                if (transform != null) {
                    matrix = transform.getMatrix();
                } else {
                    matrix = group.matrix;
                    matrix.reset();
                }

                path.transform(matrix);
                this.firstPath.addPath(path);
            }
        } else {
            this.firstPath.set(first.getPath());
        }

        // With REVERSE_DIFFERENCE, the result is otherPaths minus firstPath.
        this.combinedPath.op(this.firstPath, this.otherPaths, mergeOp);
    }

    @Override
    public void resolveContents(List keypathName, List fullPath) {
        int var3 = 0;

        for (int var4 = this.contents.size(); var3 < var4; ++var3) {
            ((PathItem) this.contents.get(var3)).resolveContents(keypathName, fullPath);
        }

    }

    @Override
    public void absorbPreviousContents(ListIterator contentsIterator) {
        // Rewinds until the iterator returns this item, then absorbs everything before it. For [A,
        // B, C, this, D] with the cursor at the end, contents becomes [C, B, A] and the list
        // becomes [this, D].
        while (contentsIterator.hasPrevious() && contentsIterator.previous() != this) {
        }

        while (contentsIterator.hasPrevious()) {
            Object it = contentsIterator.previous();
            PathItem pathItem = it instanceof PathItem ? (PathItem) it : null;
            if (pathItem != null) {
                this.contents.add(pathItem);
                contentsIterator.remove();
            }
        }

    }

    @Override
    public Path getPath() {
        this.combinedPath.reset();
        if (this.mergeMode.isHidden()) {
            return this.combinedPath;
        } else {
            // The branch keys on enum ordinal, so reordering the mode constants changes the
            // operation; ordinals above 4 return the empty path.
            int mode = this.mergeMode.getMode().ordinal();
            if (mode != 0) {
                if (mode == 1) {
                    this.combinePaths(Path.Op.UNION);
                } else if (mode == 2) {
                    this.combinePaths(Path.Op.REVERSE_DIFFERENCE);
                } else if (mode == 3) {
                    this.combinePaths(Path.Op.INTERSECT);
                } else if (mode == 4) {
                    this.combinePaths(Path.Op.XOR);
                }

                return this.combinedPath;
            } else {
                // Ordinal 0 simply appends each content's path, with no Boolean operation and no
                // group matrix applied here.
                int i = 0;

                for (int size = this.contents.size(); i < size; ++i) {
                    Path path = ((PathItem) this.contents.get(i)).getPath();
                    this.combinedPath.addPath(path);
                }

                return this.combinedPath;
            }
        }
    }

    public MergePathsContent(MergePaths mergePaths) {
        this.firstPath = new Path();
        this.otherPaths = new Path();
        this.combinedPath = new Path();
        this.contents = new ArrayList();
        this.mergeMode = mergePaths;
    }
}
