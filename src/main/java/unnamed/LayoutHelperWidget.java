/*
 * Base for widget helpers that measure their child widgets. invalidateWidgets flags each held
 * widget for a new measure. measureChild fills the shared childMeasure with the requested
 * behaviours and sizes, hands it to a measurer, and then copies the measured width, height and
 * baseline back onto the widget. Subclasses supply measure; the padding and measured-size fields
 * are stored here for them.
 */
package unnamed;

public abstract class LayoutHelperWidget extends WidgetHelper {
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public boolean needsSolverCallback = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public final WidgetMeasure childMeasure = new WidgetMeasure();
    public WidgetMeasurer widgetMeasurer = null;

    @Override
    public final void invalidateWidgets() {
        // Only the first widgetsCount slots are in use, and null slots are skipped.
        for (int i = 0; i < widgetsCount; i++) {
            LayoutWidget widget = widgets[i];
            if (widget != null) {
                widget.measureRequested = true;
            }
        }
    }

    public final void measureChild(LayoutWidget widget, DimensionBehaviour horizontalBehaviour, int horizontalDimension,
            DimensionBehaviour verticalBehaviour, int verticalDimension) {
        WidgetMeasurer measurer;
        LayoutWidget parentWidget = parent;
        // Walks up the parents until one of them provides a measurer.
        while (true) {
            // The measurer is cached in widgetMeasurer. The first call copies each ancestor's
            // measurer in turn until one is non-null; later calls stop at once. Each ancestor must
            // be a WidgetContainer for the cast to succeed, and if none has a measurer the call
            // below throws NullPointerException.
            measurer = widgetMeasurer;
            if (measurer != null) {
                break;
            }
            if (parentWidget == null) {
                break;
            }
            widgetMeasurer = ((WidgetContainer) parentWidget).measurer;
            parentWidget = parentWidget.parent;
        }
        // childMeasure is one shared instance reused by every call, so its fields hold only the
        // latest request and result.
        WidgetMeasure measure = childMeasure;
        measure.horizontalBehaviour = horizontalBehaviour;
        measure.verticalBehaviour = verticalBehaviour;
        measure.horizontalDimension = horizontalDimension;
        measure.verticalDimension = verticalDimension;
        ((androidx.constraintlayout.widget.b) measurer).b(widget, measure);
        // The results are read back from the same measure object the measurer received, so the
        // measurer must write the measured width, height, baseline flag and baseline into it.
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
    }

    public abstract void measure(int widthMode, int widthSize, int heightMode, int heightSize);
}
