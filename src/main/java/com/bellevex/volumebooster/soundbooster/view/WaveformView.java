/*
 * Draws the Visualizer's latest waveform capture as a line across the view. Each capture arrives
 * in onWaveFormDataCapture, which copies it and asks for a redraw. onDraw maps each sample to a
 * height around the middle line, and FFT captures are ignored.
 */
package com.bellevex.volumebooster.soundbooster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.audiofx.Visualizer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.bellevex.volumebooster.soundbooster.R;

/**
 * Draws the last captured waveform as a line from left to right. Samples are unsigned 8-bit: 128
 * on the middle line, 0 at the bottom edge, 255 at the top. Nothing is drawn before the first
 * capture.
 */
public class WaveformView extends View implements Visualizer.OnDataCaptureListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private byte[] waveform = new byte[0];

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.c5));
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        // Copied so that later changes to the passed array cannot alter the frame waiting to be
        // drawn.
        this.waveform = waveform.clone();
        invalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform.length < 2) {
            return;
        }
        // The last sample lands on the right edge: 256 samples over 510 px are 2 px apart.
        float step = getWidth() / (float) (waveform.length - 1);
        float middle = getHeight() / 2f;
        path.reset();
        for (int i = 0; i < waveform.length; i++) {
            // & 0xFF turns the signed byte back into 0..255. For example, 192 gives 1 - 64/128 =
            // 0.5, so y is a quarter of the height from the top.
            float y = middle * (1 - ((waveform[i] & 0xFF) - 128) / 128f);
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(step * i, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
