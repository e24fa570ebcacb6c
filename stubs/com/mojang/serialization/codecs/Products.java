// Stand-in for Mojang DataFixerUpper (not the real library): field groups collected by RecordCodecBuilder.Instance.group.
package com.mojang.serialization.codecs;

import com.mojang.serialization.App;
import com.mojang.serialization.K1;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Products {
    private Products() {
    }

    public static final class P1<F extends K1, T1> {
        private final App<F, T1> t1;

        P1(App<F, T1> t1) {
            this.t1 = t1;
        }

        public <T2> P2<F, T1, T2> and(App<F, T2> t2) {
            return new P2<>(t1, t2);
        }

        /**
         * The instance argument is ignored here and in P2, and the fields are merged directly by
         * RecordCodecBuilder.combine. DataFixerUpper applies them through that Applicative
         * instance.
         */
        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(App<F, ?> instance, Function<T1, R> function) {
            return (App<F, R>) (App<?, ?>) RecordCodecBuilder.combine(
                    List.of(RecordCodecBuilder.unbox(t1)),
                    values -> function.apply((T1) values[0]));
        }
    }

    public static final class P2<F extends K1, T1, T2> {
        private final App<F, T1> t1;
        private final App<F, T2> t2;

        P2(App<F, T1> t1, App<F, T2> t2) {
            this.t1 = t1;
            this.t2 = t2;
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(App<F, ?> instance, BiFunction<T1, T2, R> function) {
            return (App<F, R>) (App<?, ?>) RecordCodecBuilder.combine(
                    List.of(RecordCodecBuilder.unbox(t1), RecordCodecBuilder.unbox(t2)),
                    values -> function.apply((T1) values[0], (T2) values[1]));
        }
    }
}
