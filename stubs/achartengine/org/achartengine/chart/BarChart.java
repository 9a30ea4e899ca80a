// Stand-in for AChartEngine (org.achartengine), which no registry serves:
// only what emeusApp calls, and what the bar chart needs to draw. See README.md.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart {

    public enum Type { DEFAULT }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Draws one bar per value of each series, side by side, scaled to the renderer's ranges. */
    public void draw(Canvas canvas, int width, int height, Paint paint) {
        XYMultipleSeriesRenderer r = renderer;
        int[] m = r.getMargins();
        float labels = r.getLabelsTextSize();
        float left = m[1], top = m[0] + (r.getChartTitle().length() > 0 ? r.getChartTitleTextSize() * 2 : 0);
        float right = width - m[3];
        float bottom = height - m[2] - labels * 2 - r.getLegendTextSize() * 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(r.getMarginsColor());
        canvas.drawRect(0, 0, width, height, paint);
        if (r.isApplyBackgroundColor()) {
            paint.setColor(r.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }

        double xMin = r.getXAxisMin(), xMax = r.getXAxisMax(), yMin = r.getYAxisMin(), yMax = r.getYAxisMax();
        float xScale = (float) ((right - left) / (xMax - xMin));
        float yScale = yMax > yMin ? (float) ((bottom - top) / (yMax - yMin)) : 0;

        // y axis labels and the axis title
        paint.setTextSize(labels);
        paint.setColor(r.getYLabelsColor());
        paint.setTextAlign(r.getYLabelsAlign());
        for (int i = 0; yScale > 0 && i <= r.getYLabels(); i++) {
            double y = yMin + (yMax - yMin) * i / r.getYLabels();
            canvas.drawText(String.format("%.0f", y), left - 4, bottom - (float) (y - yMin) * yScale + labels / 3, paint);
        }
        paint.setColor(r.getLabelsColor());
        paint.setTextSize(r.getAxisTitleTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.rotate(-90, r.getAxisTitleTextSize(), (top + bottom) / 2);
        canvas.drawText(r.getYTitle(), r.getAxisTitleTextSize(), (top + bottom) / 2, paint);
        canvas.restore();
        canvas.drawText(r.getXTitle(), (left + right) / 2, height - m[2], paint);
        paint.setTextSize(r.getChartTitleTextSize());
        canvas.drawText(r.getChartTitle(), width / 2f, m[0] + r.getChartTitleTextSize(), paint);

        // x text labels, with the grid lines
        paint.setTextSize(labels);
        paint.setTextAlign(r.getXLabelsAlign());
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            float x = left + (float) (label.getKey() - xMin) * xScale;
            if (r.isShowGridX()) {
                paint.setColor(r.getAxesColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(r.getXLabelsColor());
            canvas.drawText(label.getValue(), x, bottom + labels * 1.5f, paint);
        }

        // the bars and the legend
        int count = dataset.getSeriesCount();
        float barWidth = (float) (xScale / (1 + r.getBarSpacing()) / Math.max(count, 1));
        for (int s = 0; s < count; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            SimpleSeriesRenderer sr = r.getSeriesRendererAt(s);
            paint.setColor(sr.getColor());
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) (series.getX(i) - xMin) * xScale - barWidth * count / 2 + barWidth * s;
                float y = bottom - (float) (Math.min(series.getY(i), yMax) - yMin) * yScale;
                canvas.drawRect(x, y, x + barWidth, bottom, paint);
                if (sr.isDisplayChartValues()) {
                    canvas.drawText(String.valueOf(series.getY(i)), x + barWidth / 2, y - sr.getChartValuesSpacing(), paint);
                }
            }
            float legendY = height - m[2] - r.getLegendTextSize() * (count - s - 0.5f);
            canvas.drawRect(left, legendY - r.getLegendTextSize() / 2, left + r.getLegendTextSize(), legendY + r.getLegendTextSize() / 2, paint);
            paint.setTextSize(r.getLegendTextSize());
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(series.getTitle(), left + r.getLegendTextSize() * 1.5f, legendY + r.getLegendTextSize() / 3, paint);
        }

        paint.setColor(r.getAxesColor());
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
    }
}
