package com.cydevia.graphx;

/**
 * Draw graph of a specific type.
 *<p>
 * This class is defined with basic operation interfaces that will be called for
 * drawing and displaying graph objects.
 */
public abstract class GraphTypeObject
{
    /**
     * Drawing runs from the constructor, so subclass field initializers have not run yet when init
     * and the draw methods are called.
     */
    public GraphTypeObject(GraphPanel graphpanel) throws GraphException
    {
        initDrawing(graphpanel);
    }

    /**
     * Later steps paint over earlier ones: background, axis lines, labels, grid and ticks, then
     * title, graph and notes.
     */
    public void initDrawing(GraphPanel graphpanel) throws GraphException
    {
        init(graphpanel);
        // init must set m_GraphicsEx; if it stays null, nothing is drawn.
        if (m_GraphicsEx == null) {
            return;
        }

        drawGraphAreaBackground(m_GraphicsEx);

        drawXAxisLine();    //draw x axis line
        drawYAxisLine();    //draw y axis line
        drawXAxisLabels();  //draw x axis labels
        drawYAxisLabels();  //draw y axis labels
        drawXAxisGridAndTick();  //draw x axis grid and tick
        drawYAxisGridAndTick();  //draw y axis grid and tick

        drawTitle();
        drawGraph();
        drawExplanNotes();  //draw graph  explan notes
    }

    public void reDrawing(GraphicsEx graphicsEx) throws GraphException
    {
    }

    protected void init(GraphPanel graphpanel) throws GraphException
    {
    }

    protected void drawGraphAreaBackground(GraphicsEx graphex)
    {
    }

    protected void drawXAxisLine()
    {
    }

    protected void drawXAxisLabels()
    {
    }

    protected void drawXAxisGridAndTick()
    {
    }

    protected void drawYAxisLine()
    {
    }

    protected void drawYAxisLabels()
    {
    }

    protected void drawYAxisGridAndTick()
    {
    }

    protected void drawGraph()
    {
    }

    protected void drawTitle()
    {
    }

    protected void drawExplanNotes()
    {
    }

    /**
     * Transient, so it is not kept by Java serialization.
     */
    protected transient GraphicsEx m_GraphicsEx;
}
