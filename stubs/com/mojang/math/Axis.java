// Stand-in for Mojang's rotation axis helper (not the real library): rotations as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@FunctionalInterface
public interface Axis {
    Axis YP = of(new Vector3f(0, 1, 0));

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }

    static Axis of(Vector3f axis) {
        Vector3f copy = new Vector3f(axis);
        return radians -> new Quaternionf().rotationAxis(radians, copy);
    }
}
