// Stand-in for Mojang DataFixerUpper (not the real library): a value-or-error result of decoding/encoding.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Holds either a value or a lazy error message, never both. DataFixerUpper's DataResult can also
 * carry a partial value alongside an error.
 */
public final class DataResult<R> {
    private final R result;
    private final Supplier<String> error; // null when successful

    private DataResult(R result, Supplier<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message == null ? () -> "unknown error" : message);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(result) : Optional.empty();
    }

    public Optional<String> errorMessage() {
        return isSuccess() ? Optional.empty() : Optional.ofNullable(error.get());
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return isSuccess() ? success(function.apply(result)) : error(error);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        return isSuccess() ? function.apply(result) : error(error);
    }

    public R getOrThrow() {
        if (!isSuccess()) {
            throw new IllegalStateException(error.get());
        }
        return result;
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.success[" + result + "]" : "DataResult.error[" + error.get() + "]";
    }
}
