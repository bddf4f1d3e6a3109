/*
 * Holds one of two values and records which side it is, so HttpAsyncTask can return either a
 * response or an exception from its background step.
 */
package com.garleno.sdk.commons.lang;

import android.support.annotation.Nullable;

public final class Either<L, R> {

    public enum Side {
        Left,
        Right
    }

    @Nullable
    private L left;

    @Nullable
    private R right;

    private Side side;

    private Either(@Nullable L left, @Nullable R right) {
        this.left = left;
        this.right = right;
        // The side is Left only when the left value is non-null, so ofLeft(null) reports Right.
        side = this.left != null ? Side.Left : Side.Right;
    }

    public static <L, R> Either<L, R> ofLeft(L value) {
        return new Either<>(value, null);
    }

    public static <L, R> Either<L, R> ofRight(R value) {
        return new Either<>(null, value);
    }

    public L getLeft() {
        return left;
    }

    public R getRight() {
        return right;
    }

    public Side getSide() {
        return side;
    }

}
