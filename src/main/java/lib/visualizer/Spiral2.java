/*
 * Builds a fixed set of 3D points for a visualizer by sampling one of many numbered parametric
 * curves, and prepares matching per-vertex texel bytes. The constructor evaluates the chosen
 * formula once per step into coords, flattens coords into the vertices array, and then calls
 * createTexels, so every array is ready before the constructor returns. The getters hand back
 * these stored arrays. The colors array is filled only by createColors, which alternates a start
 * and an end RGB triple across three-byte slots; until that runs, colors stays null.
 */
package lib.visualizer;

import java.util.Random;

/**
 * All geometry is computed once in the constructor, and the public methods only return arrays
 * built there.
 */
public class Spiral2 {

    Random rand;
    /**
     * totalN is the vertex count N; colorsLength is 12 bytes per vertex and texelLength is 8 bytes
     * per vertex, both fixed in the constructor.
     */
    int totalN, colorsLength, texelLength;
    /**
     * colors is assigned only inside createColors, so it is null until that method has run; texels
     * is allocated and filled during construction.
     */
    byte[] colors, texels;
    /**
     * Holds one row of x, y, z per vertex, filled in step order by the sampling loop.
     */
    float coords[][];
    /**
     * Flat copy of coords laid out as x0, y0, z0, x1, y1, z1, and so on, so vertex n sits at
     * indices 3n to 3n+2.
     */
    float vertices[];
    /**
     * Counts the rows of coords filled so far, and stops the sampling loop from writing past
     * totalN rows.
     */
    int verticeCounter = 0;

    /**
     * equation is a double matched by exact equality against the branch numbers, so a value such
     * as 2.5 matches no branch; gain scales every formula and loopIncrement sets how far n moves
     * per step.
     */
    public Spiral2(int N, double equation, float gain, int loopIncrement) {
        // These are the values stored when no branch matches: equation 35, 39 to 41, 63 or any
        // other unlisted value leaves x, y, z untouched, so every vertex becomes (0, 0, 0.4).
        double x = 0, y = 0, z = 0.4f;

        this.totalN = N;
        coords = new float[totalN][3];

        rand = new Random(System.currentTimeMillis());

        // For example, N = 100 gives 100 * 4 * 3 = 1200 color bytes.
        colorsLength = totalN * 4 * 3;

        // Eight texel bytes per vertex, which is exactly the stride createTexels walks; N = 100
        // gives 800 bytes.
        texelLength = totalN * (3 + 1 + 4);
        vertices = new float[totalN * 3];
        texels = new byte[texelLength];

        // equation picks the curve; each step stores one vertex until totalN are filled
        for (int a = 0; a < 1; a++) {
            // n takes the values 0, loopIncrement, 2*loopIncrement and so on, which gives exactly
            // N steps when loopIncrement is positive; for N = 4 and loopIncrement = 5, n is 0, 5,
            // 10, 15. A zero loopIncrement never advances n, and a negative one runs no steps.
            for (int n = 0; n < N * loopIncrement; n += loopIncrement) {
                if (equation == 1) {
                    // a is 0 on the only pass of the outer loop, so the radius reduces to 5 *
                    // gain; because z and y both use sin, the points lie on a circle tilted in the
                    // plane y = z.
                    double radius = (gain * (5 - a * equation * 0.01 * n));
                    // A full turn takes 50 units of n, so with loopIncrement 1 the angle repeats
                    // every 50 vertices; for example, n = 25 gives an angle of pi.
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (radius * Math.sin(angle));
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 2) {
                    // The radius grows linearly with n, so the curve spirals outward from the
                    // origin at n = 0.
                    double radius = (n * gain);
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (radius * Math.sin(angle));
                    x = (radius * Math.cos(angle));
                    // tan has period pi, so y spikes every 25 units of n; for example, at n = 12
                    // and n = 13 the angle is close to pi/2 and tan is about +15.9 and -15.9.
                    y = (radius * Math.tan(angle));
                } else if (equation == 3) {
                    double radius = (n * gain);
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (radius * Math.sin(angle));
                    x = (radius * Math.cos(angle));
                    // y equals x at every step, so the spiral lies in the plane x = y.
                    y = (radius * Math.cos(angle));
                } else if (equation == 4) {
                    double radius = n * gain;
                    double angle = n * 2 * Math.PI / 50.0;
                    z = radius * Math.sin(angle);
                    // Both x and y use tan, so the points lie on the line x = y in the xy plane
                    // and jump near odd multiples of pi/2.
                    x = radius * Math.tan(angle);
                    y = radius * Math.tan(angle);
                } else if (equation == 5) {
                    double radius = n * gain;
                    double angle = n * 2 * Math.PI / 50.0;
                    z = radius * Math.sin(angle);
                    x = radius * Math.cos(angle);
                    y = radius * Math.sin(angle);
                } else if (equation == 6) {
                    // No trigonometry is used here; each coordinate is a polynomial in n computed
                    // in int and then scaled. For example, n = 2 gives z = 30g, x = 15g and y =
                    // 9g.
                    z = (9 * n * n - 3 * n) * gain;
                    x = ((n * 9) - 3) * gain;
                    y = ((3 * n * n) - 3) * gain;
                } else if (equation == 7) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    // The radius includes N, so the width of the curve scales with the vertex
                    // count; for n = 1, N = 100 and gain = 1, the radius is 100.
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 8) {
                    // z keeps the raw parabola without any trigonometric factor, so the circle in
                    // xy rises and then falls as n passes 1.5.
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 9) {
                    double radius = (n * gain);
                    // This angle spreads one full turn over N units of n. When N is divisible by
                    // 4, n = N/4 lands on pi/2, where Math.tan returns a value on the order of
                    // 1e16.
                    double angle = n * 2 * Math.PI / N;
                    z = (radius * Math.tan(angle));
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 10) {
                    double radius = (n * gain);
                    double angle = n * 2 * Math.PI / N;
                    z = (radius * Math.tan(angle));
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 11) {
                    // Equations 11 to 16, 19 to 22 and 25 to 34 follow the template of equation 7
                    // (parabolic z, radius n*gain*N, 50-unit turn) and differ only in which of
                    // sin, cos or tan scales z, x and y, or whether z is scaled at all.
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 12) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 13) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 14) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 15) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 16) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 17) {
                    // Like equation 9, this branch spreads one turn over N; x and y both use tan,
                    // so they are equal and share the spikes near pi/2.
                    double radius = (n * gain);
                    double angle = n * 2 * Math.PI / N;
                    z = (radius * Math.cos(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 18) {
                    double radius = (n * gain);
                    double angle = n * 2 * Math.PI / N;
                    z = (radius * Math.tan(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 19) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 20) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 21) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 22) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 23) {
                    // The int expression n*n*n wraps once n passes 1290, before gain is applied; z
                    // is zero at n = 0 and n = 3. The radius carries a factor of one million, so x
                    // and y dwarf z for small gain.
                    z = (n * n * n - (3 * n * n)) * gain;
                    double radius = (gain * 1000000) * n;
                    double angle = (n * 2 * Math.PI / N);
                    y = (radius * Math.cos(angle));
                    x = (radius * Math.sin(angle));
                } else if (equation == 24) {
                    z = (((n * n) * n - (3 * (n * n))) * gain);
                    double radius = gain * 100000 * n;
                    double angle = (n * 2 * Math.PI / N);
                    y = (radius * Math.sin(angle));
                    // x is replaced by the polynomial 3n^2 - 6n instead of a trigonometric term;
                    // it is zero at n = 0 and n = 2 and grows quadratically after that.
                    x = (((3 * (n * n)) - (6 * n))) * gain;
                } else if (equation == 25) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 26) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 27) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 28) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.sin(angle));
                    // y scales the same parabola as z by cos instead of using the radius, so y and
                    // x grow at different rates.
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 29) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 30) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 31) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 32) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 33) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.sin(angle));
                } else if (equation == 34) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 36) {
                    // Equation 36 matches equation 24 except that y uses cos instead of sin.
                    z = (((n * n) * n - (3 * (n * n))) * gain);
                    double radius = gain * 100000 * n;
                    double angle = (n * 2 * Math.PI / N);
                    y = (radius * Math.cos(angle));
                    x = (((3 * (n * n)) - (6 * n))) * gain;
                } else if (equation == 37) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.sin(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 38) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.cos(angle));
                    x = (radius * Math.sin(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 42) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.cos(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 43) {
                    // Using 6n instead of 9n moves the second zero of z from n = 3 to n = 2.
                    z = (((n * 6) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.cos(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 44) {
                    z = (((n * 6) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.cos(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.tan(angle);
                } else if (equation == 45) {
                    z = (((n * 6) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.tan(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 46) {
                    z = (((n * 6) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.tan(angle));
                    x = (radius * Math.tan(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 47) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                    x = (radius * Math.tan(angle));
                    // z is assigned twice in this branch; only this second value, the parabola
                    // times cos, reaches coords.
                    z = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                } else if (equation == 48) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double radius = n * gain * N;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    x = (radius * Math.tan(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.tan(angle);
                } else if (equation == 49) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (z * Math.sin(angle));
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                    // No radius is used here: x, y and z all scale the same parabola, by tan, cos
                    // and sin respectively.
                    x = (((n * 9) - 3 * n * n)) * gain * Math.tan(angle);
                } else if (equation == 50) {
                    z = (((n * 9) - 3 * n * n)) * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    y = (((n * 9) - 3 * n * n)) * gain * Math.cos(angle);
                    z = (z * Math.tan(angle));
                    x = (((n * 9) - 3 * n * n)) * gain * Math.tan(angle);
                } else if (equation == 51) {
                    // The cubic is evaluated in int and then converted to float; for example, n =
                    // 2 gives 8 - 12 + 18 = 14 before gain.
                    float radius = (n * n * n) - (3 * n * n) + (9 * n);
                    radius = radius * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (radius * Math.tan(angle));
                    y = ((9 * n) - (3 * n * n)) * gain;
                    x = (y * Math.sin(angle));
                    y = (y * Math.cos(angle));
                } else if (equation == 53) {
                    // A helix: the radius is fixed at 10 * gain, z rises by gain per unit of n,
                    // and there is one turn every 50 units.
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 55) {
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 56) {
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.cos(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 57) {
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.tan(angle));
                    y = (radius * Math.tan(angle));
                } else if (equation == 54) {
                    double radius = (n * gain);
                    double angle = (n * 2 * Math.PI / 50.0);
                    z = (radius * Math.cos(angle));
                    // x and y have a fixed amplitude of 100 * gain independent of n, while z grows
                    // with n through the radius.
                    x = (gain * 100 * Math.tan(angle));
                    y = (gain * 100 * Math.cos(angle));
                } else if (equation == 52) {
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    // Adding tan to sin pushes x far out near angles of pi/2 while y stays on the
                    // circle; equation 58 uses the same form with tan weighted by 0.3.
                    x = radius * (Math.sin(angle) + Math.tan(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 58) {
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = radius * (Math.sin(angle) + 0.3 * Math.tan(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 59) {
                    double radius = 100 * gain;
                    double angle = (n * 2 * Math.PI / N);
                    // sin of 0 is 0 and cos of 0 is 1, so x is radius * sin(angle) and y is
                    // shifted by 3 * radius; with gain 1, y runs from 200 to 400.
                    x = radius * (Math.sin(angle) + 3 * Math.sin((0 * 2 * Math.PI / 50)));
                    y = radius * (Math.cos(angle) + 3 * Math.cos((0 * 2 * Math.PI / 50)));
                    z = (n * gain);
                } else if (equation == 60) {
                    double radius = 100 * gain;
                    double angle = (n * 2 * Math.PI / N);
                    // Here the shift of 3 * radius moves to x, and tan of 0 adds nothing to y.
                    x = radius * (Math.sin(angle) + 3 * Math.cos((0 * 2 * Math.PI / 50)));
                    y = radius * (Math.cos(angle) + 3 * Math.tan((0 * 2 * Math.PI / 50)));
                    z = (n * gain);
                } else if (equation == 61) {
                    double radius = 100 * gain;
                    double angle = (n * 2 * Math.PI / N);
                    // The sin(0) term is zero, so this is an unshifted circle of radius 100 * gain
                    // that rises in z.
                    x = radius * (Math.sin(angle) + 3 * Math.sin((0 * 2 * Math.PI / 50)));
                    y = radius * (Math.cos(angle));
                    z = (n * gain);
                } else if (equation == 62) {
                    // This branch computes the same values as equation 53.
                    z = (n * gain);
                    double radius = 10 * gain;
                    double angle = (n * 2 * Math.PI / 50.0);
                    x = (radius * Math.sin(angle));
                    y = (radius * Math.cos(angle));
                } else if (equation == 64) {
                    // With a at 0 this gives the same points as equation 1; 50.0f is exactly 50,
                    // so the float divisor does not change the angle.
                    double radius = gain * (5 - a * equation * 0.01 * n);
                    double angle = (n * 2 * Math.PI / 50.0f);
                    z = radius * Math.sin(angle);
                    x = radius * Math.cos(angle);
                    y = radius * Math.sin(angle);
                }
                // With a positive loopIncrement the loop runs exactly totalN steps, so this check
                // holds on every step and each row is filled once.
                if (verticeCounter < totalN) {
                    // Values are narrowed to float here, so very large tan results lose precision
                    // and anything past the float range becomes infinity.
                    coords[verticeCounter][0] = (float) x;
                    coords[verticeCounter][1] = (float) y;
                    coords[verticeCounter][2] = (float) z;
                    verticeCounter++;
                }
            }
        }

        // k advances by three per vertex and ends at totalN * 3, which is exactly the length of
        // vertices.
        int k = 0;
        for (int n = 0; n < totalN; n++) {
            vertices[k++] = coords[n][0];
            vertices[k++] = coords[n][1];
            vertices[k++] = coords[n][2];
        }
        // This runs last because it fills texels, which is allocated above with a length tied to
        // totalN.
        createTexels();
    }

    /**
     * r stays 0, so each eight-byte block i to i+7 receives the pattern 0, 0, 1, 0, 0, 1, 1, 1.
     * Because texelLength is a multiple of 8, every bounds check passes; for N = 2 the blocks
     * start at 0 and 8.
     */
    private final void createTexels() {
        int r = 0;
        // eight bytes per vertex
        for (int i = 0; i < texelLength; i += 8) {
            if (i < texelLength) {
                texels[i + r] = 0;
            }
            if (i + r + 1 < texelLength) {
                texels[i + r + 1] = 0;
            }
            if (i + r + 2 < texelLength) {
                texels[i + r + 2] = 1;
            }
            if (i + r + 3 < texelLength) {
                texels[i + r + 3] = 0;
            }
            if (i + r + 4 < texelLength) {
                texels[i + r + 4] = 0;
            }
            if (i + r + 5 < texelLength) {
                texels[i + r + 5] = 1;
            }
            if (i + r + 6 < texelLength) {
                texels[i + r + 6] = 1;
            }
            if (i + r + 7 < texelLength) {
                texels[i + r + 7] = 1;
            }
        }
    }

    /**
     * Returns the stored array itself, so a caller's writes change this object's texels.
     */
    public byte[] getTexels() {
        return texels;
    }

    /**
     * Returns the same array that the constructor filled, in xyz order with three floats per
     * vertex.
     */
    public float[] getVertices() {
        return vertices;
    }

    /**
     * Returns null unless createColors has run.
     */
    public byte[] getColors() {
        return colors;
    }

    /**
     * Both arguments must hold at least three bytes, since indices 0 to 2 are read from each.
     */
    private final void createColors(byte[] startColor, byte[] endColor) {
        colors = new byte[colorsLength];
        int c = 0;
        // The loop runs colorsLength times, but c moves three bytes per pass, so writes stop once
        // c reaches colorsLength. For N = 1 (12 bytes), passes 0 to 3 write triples at 0, 3, 6 and
        // 9, and passes 4 to 11 write nothing.
        for (int i = 0; i < colorsLength; i++) {
            // Even passes write startColor and odd passes write endColor, so consecutive triples
            // alternate start, end, start, end.
            if (i % 2 == 0) {
                if (c + 0 < colorsLength) {
                    colors[c + 0] = startColor[0];
                }
                if (c + 1 < colorsLength) {
                    colors[c + 1] = startColor[1];
                }
                if (c + 2 < colorsLength) {
                    colors[c + 2] = startColor[2];
                }

            } else {
                if (c + 0 < colorsLength) {
                    colors[c + 0] = endColor[0];
                }
                if (c + 1 < colorsLength) {
                    colors[c + 1] = endColor[1];
                }
                if (c + 2 < colorsLength) {
                    colors[c + 2] = endColor[2];
                }
            }
            // c grows on every pass, including passes that write nothing, so it keeps increasing
            // past colorsLength.
            c += 3;
        }

    }
}
