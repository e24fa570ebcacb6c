// Stand-in for Minecraft's random source (not the real game): a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Only four methods here; the game's RandomSource also has nextLong, nextBoolean and fork.
 */
public interface RandomSource {
    float nextFloat();

    double nextDouble();

    int nextInt(int bound);

    double nextGaussian();

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public float nextFloat() {
                return random.nextFloat();
            }

            public double nextDouble() {
                return random.nextDouble();
            }

            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            public double nextGaussian() {
                return random.nextGaussian();
            }
        };
    }
}
