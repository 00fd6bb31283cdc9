package com.valrotec.client;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/**
 * A PieChart class derived from component to allow use in applet frames.  It
 * has parameters to specify heightRatio, startAngle, Slice Information
 * (value and color).
 */
public class NAPieChart extends Component implements ComponentWidget, WidgetList
{
	//////////////////////////////////////////////////
	// Constants
	//////////////////////////////////////////////////

	//used to specify slice information; e.g.
	// <param name="slice0" value='20' />
	// <param name="slice0color" value='255,155,100' />
	private static final String SLICE_PARAM_NAME = "slice";
	//used to specify parameters of the PieChart (except slice)
	private static final String HEIGHTRATIO_PARAM_NAME = "heightratio";
	private static final String STARTANGLE_PARAM_NAME = "startangle";
	private static final String EMPTYCOLOR_PARAM_NAME = "emptycolor";

	//specifies default heightratio
	private static final int HEIGHTRATIO_DEFAULT = 4;
	//provides default startangle
	private static final int STARTANGLE_DEFAULT = 90;
	//end of constants

	/*Begin Class Data */

  //Used to indicate if this component is enabled; this variable is used by paint() method
  protected boolean enabledFlag = true;

  //-----------------------------------------------------------------------
  //Keep track of PieChart parameters
  //-----------------------------------------------------------------------
  //this is the ratio between Length and Height; used to draw the pie chart
  protected float heightRatio;
  //start draw the pie chart (slices) at this angle
  protected int startAngle;
  //the sizes or percentage for each slice in the pie chart; if the
  //total angle of all slices is < 360 degree then an extra slice
  //(with the empty color) is drawn to fill in the pie chart
  protected int[] sliceSizes, origSliceSizes;
  protected String[] sSliceNames;
  //provides the size of an empty slice in the pie chart, if slice
  //sizes do not span 360 degree
  protected int emptySize;
  //keeps track of the sizeDelta between each 3D circle of the PieChart
  protected int sizeDelta;
  //keeps track of the colors for each slice
  protected Color[] sliceColors;
  //the background color and empty slice color
  protected Color backgroundColor, emptyColor;
  //This color is used during rendering to calculate the color of each slice
  protected Color arcColor;
  //end keeping track of PieChart parameters

  protected Image offScreenImage;
  protected Graphics og;
  private boolean bRender = true;
  private int heightShadow;
  Applet m_Widget = null;


	/**
	 * Prevent focus traversal to this component.
	 *
	 * @return True if focus is traversable.
	 */
	public boolean isFocusTraversable() { return false; }

  public void setPieChartValues(Color backgroundColor, Color emptyColor, float heightRatio,
                                int startAngle, int[] sliceSizes, Color[] sliceColors) {
    //keep track of the the pie chart values
    this.backgroundColor = backgroundColor;
    this.heightRatio = heightRatio;
    this.startAngle = startAngle;
    this.emptyColor = emptyColor;
    this.sliceSizes = sliceSizes;
    this.sliceColors = sliceColors;
    //calculate emptySize
    calculateEmptySize();
    bRender = true;
  }

  /**
   * Sums absolute slice sizes in degrees; for example slices 90 and 120 leave an empty slice of
   * 150, while totals of 360 or more leave none.
   */
  private void calculateEmptySize() {
    //calculate emptySize
    int total = 0;
    for (int i = 0; i < sliceSizes.length; i++)
      total += Math.abs(sliceSizes[i]);
    emptySize = 0;
    //if we do not cover the whole PieChart
    if (total < 360)
      emptySize = 360 - total;
  }

  private void renderChart() {
    //get width and height of this component
    Dimension d = getSize();
    //Fill the background with the background color, or the component's background
    if (backgroundColor != null)
      og.setColor(backgroundColor);
    else
      og.setColor(getBackground());
    og.fillRect(0, 0, d.width, d.height);
    //draw the pie chart
    //note below: for width reduce by 2 so we don't draw outside of drawable screen
    d.width -= 2;
    // Forces an even width so the pie centre and the side lines land on whole pixels.
    d.width = 2 * (d.width / 2);
    // Rows below the flattened ellipse become the stacked 3D layers; for example width 200, height
    // 80 and ratio 4 give an ellipse 50 high and 29 shadow layers.
    heightShadow = (d.height - 1) - (int) (d.width / heightRatio);
    d.height = (int) (d.width / heightRatio);
    // Draws from the lowest layer up so the top layer at row 0 ends up painted over the darker
    // sides.
    for (int i = heightShadow; i >= 0; i--) {
      //keep track of start location of each slice in the pie; always start from first slice
      int nextSlice = startAngle;
      //draw the 3d effect between different slices
      for (int j = 0; null != sliceSizes && j < sliceSizes.length; j++) {
        // Zero-sized slices are skipped; fillArc with zero extent would draw nothing anyway.
        if (sliceSizes[j] == 0)
          continue;
        //get the color from the slice colors; slices without a color are drawn gray
        Color sliceColor = (null != sliceColors && j < sliceColors.length) ? sliceColors[j] : null;
        getArcSizeAndColor(i, null != sliceColor ? sliceColor : Color.gray);
        og.setColor(arcColor);
        og.fillArc(0 + sizeDelta, i, d.width - (sizeDelta * 2),
                   d.height, nextSlice, sliceSizes[j]);
        //go to next slice location
        nextSlice += sliceSizes[j];
      }
      //if empty size is different than zero, we need to draw that slice color as well
      if (emptySize != 0 && null != emptyColor) {
        getArcSizeAndColor(i, emptyColor);
        og.setColor(arcColor);
        og.fillArc(0 + sizeDelta, i, d.width - (sizeDelta * 2),
                   d.height, nextSlice, emptySize);
      }
      //draw the edge of the pie only for the bottom and top layers
      if (i == heightShadow || i == 0) {
        og.setColor(Color.gray);
        og.drawArc(0 + sizeDelta, i, d.width - (sizeDelta * 2),
                   d.height, 0, 360);
      }
    }
    //draw the outer border of the left and right sides of the pie
    og.setColor(Color.gray);
    og.drawLine(0, d.height / 2, 0, (d.height / 2) + heightShadow);
    og.drawLine(d.width, d.height / 2, d.width, (d.height / 2) + heightShadow);
  }
	
  //this method makes the current PieChart visible and starts its actual drawing
  public void enablePieChart() {
    enabledFlag = true;
    repaint();
  }
  
  protected void getArcSizeAndColor(int i, Color sliceColor) {
    int r, g, b;
    r = sliceColor.getRed();
    g = sliceColor.getGreen();
    b = sliceColor.getBlue();
    //darken the color for all layers except the top one
    if (i != 0) {
      // Side layers are darkened by 50 per channel and clamped at 0, giving the 3D edge.
      int delta = 50;
      r -= delta;
      g -= delta;
      b -= delta;
      sizeDelta = 0;
    } else {
    	sizeDelta = 0;
    }
    if (r < 0)
      r = 0;
    if (g < 0)
      g = 0;
    if (b < 0)
      b = 0;
    arcColor = new Color(r, g, b);
  }

	protected void finalize() throws Throwable
  {
    if ( null != og )
      og.dispose();
    
    if ( null != offScreenImage )
      offScreenImage.flush();
      
    super.finalize();
  }

	//update paints directly without clearing the background first
	public void update(Graphics g)
	{
		paint(g);
	}
	
	public void paint(Graphics g)
  {
		super.paint(g);
    // Skip painting when disabled or when no Graphics is given.
    if ( enabledFlag && null != g )
	  {
      Dimension d = getSize();
      if ( null == offScreenImage ) {
        // No image can be made until the component has a real size; painting is skipped until
        // then.
        if ( d.width <= 0 || d.height <= 0 ) return;
        offScreenImage = createImage(d.width, d.height);
        og = offScreenImage.getGraphics();
        // A new buffer starts blank, so the chart must be rendered into it.
        bRender = true;
      }
      if ( bRender )
      {
        renderChart();
        bRender = false;
      }

      //now write the output from memory
      g.drawImage(offScreenImage, 0, 0, this);
    }
  }

	//////////////////////////////////////////////////
	// ComponentWidget Implementation
	//////////////////////////////////////////////////

	/**
	 * Initializes this component.
	 *
	 * @param widget     The Applet on which this component resides.
	 *
	 * @return True if initialization succeeded.
	 */
	public boolean initializeComponentWidget(Applet widget)
	{
		m_Widget = widget;
		//size the applet to the size of the PieChart
		m_Widget.setSize(getSize());
		float heightRatio = (float)HEIGHTRATIO_DEFAULT;
		Color emptyColor = null;
		Color backgroundColor = null;
		Vector sliceColor = new Vector();
		Vector sliceSizes = new Vector();
		int startAngle = STARTANGLE_DEFAULT;
		//get parameters of the pie chart (heightRatio, startingAngle, and empty color)
		String str = m_Widget.getParameter(HEIGHTRATIO_PARAM_NAME);
		if ( null != str )
			heightRatio = TAPValue.getint(str, HEIGHTRATIO_DEFAULT);
		str = m_Widget.getParameter(STARTANGLE_PARAM_NAME);
		if ( null != str )
				startAngle = TAPValue.getint(str, STARTANGLE_DEFAULT);
		str = m_Widget.getParameter(EMPTYCOLOR_PARAM_NAME);
		if ( null != str )
				emptyColor = TAPValue.getColor(str, null);
		//get the slices for the pie chart
		for ( int i=0; ; i++ )
		{
			//get SLICE0 for example
			str = m_Widget.getParameter(SLICE_PARAM_NAME + i);
			if ( null != str )
			{
				int size = TAPValue.getint(str, 0);
				sliceSizes.addElement(new Integer(size));
				//Add color information as well; note slice count color and slice count are
				//numbered exactly the same: <sliceXXX color> and <sliceXXX size>
				str = m_Widget.getParameter(SLICE_PARAM_NAME + i + "color");
				// A slice without a colour parameter adds a null colour, so colours stay aligned
				// with the sizes.
				sliceColor.addElement(null != str ? TAPValue.getColor(str, null) : null);
			}
			else //done with finding slices
			{
				//get the size of the slices to initialize the PieChart
				int size = sliceSizes.size();
				if ( size > 0 )
				{
					int sliceSizesInt[] = new int[size];
					Color sliceColorArray[] = new Color[size];
					for ( int k=0; k < size; k++ )
					{
						sliceSizesInt[k] = ((Integer) sliceSizes.elementAt(k)).intValue();
						// Colours are matched to sizes by position in the color Vector.
						sliceColorArray[k] = (Color) sliceColor.elementAt(k);
					}
					//now initialize PieChart with correct values
					setPieChartValues(backgroundColor, emptyColor, heightRatio, startAngle, sliceSizesInt, sliceColorArray);
				}
				break;
			}
		}

		return true;
	}

	// Gets the java.awt.Component for this class.
	public Component getComponent(){ return this; }
	public boolean canBeSized(){ return true; }

	private void insertSlice(int index, int value, String label, Color color)
	{
    // Only allocates single-element arrays when empty; index, value, label and colour are not
    // stored.
    if ( null == sliceSizes || sliceSizes.length == 0 )
      sliceSizes = new int [1];

    if ( null == sSliceNames || sSliceNames.length == 0 )
      sSliceNames = new String [1];
  }

	//////////////////////////////////////////////////
	// WidgetList Implementation
	//////////////////////////////////////////////////

	// We will just assume the first list item as this measure
  public TAPValue getData()
  {
    TAPValue tvData = null;
    // The chart's single data value is the first slice size.
    if ( null != sliceSizes && sliceSizes.length > 0 ) tvData = new TAPValue(sliceSizes[0]);
    return tvData;
  }

  // This is the same as getStringData, it is used for javascript method invocation.  The
  // JS usages do not match the overloading conventions carried out by the java code.
	public String getStringDataJS() { return getStringData(); }
	public String getStringDataJS1(int i) { return getStringData(i); }
	public void setStringDataJS(String s) { setStringData(s); }

  public String getStringData()
  {
    String sData = null;
    if ( null != sliceSizes && sliceSizes.length > 0 ) sData = Integer.toString(sliceSizes[0]);
    return sData;
  }

  public boolean isDataModified()
  {
    boolean bDataModified = true;
    // Unmodified only when both arrays are absent or both have equal length and equal entries; any
    // length mismatch counts as modified.
    if ( null == sliceSizes && null == origSliceSizes )
      bDataModified = false;
    else if ( null != sliceSizes && null != origSliceSizes
              && sliceSizes.length == origSliceSizes.length )
    {
      boolean bModificationFound = false;
      for ( int i = 0 ; !bModificationFound && i < sliceSizes.length ; i++ )
      {
        bModificationFound = (sliceSizes[i] != origSliceSizes[i]);
      }
      bDataModified = bModificationFound;
    }
    return bDataModified;
  }

  public void paste(String sPasteText) { }
  public void setData(TAPValue tvValue)
  {
    if ( null != tvValue )
    {
      if ( null == sliceSizes || sliceSizes.length == 0 )
        sliceSizes = new int [1];

      sliceSizes[0] = tvValue.getintValue(0);
      calculateEmptySize();
      bRender = true;
      repaint();
    }
  }
  public void setStringData(String sNewValue)
  {
    if ( null != sNewValue ) setData(new TAPValue(sNewValue));
  }

	public void setOriginalData(TAPValue tvOriginal)
	{
    if ( null != tvOriginal )
    {
      setData(tvOriginal);
      // The original is kept as a single value in origSliceSizes[0], matching how getData reads
      // slice 0.
      if ( null == origSliceSizes || origSliceSizes.length == 0 )
        origSliceSizes = new int [1];
      origSliceSizes[0] = tvOriginal.getintValue(0);
    }
	}
	public TAPValue getOriginalData()
  {
    TAPValue tvData = null;
    if ( null != origSliceSizes && origSliceSizes.length > 0 )
      tvData = new TAPValue(origSliceSizes[0]);
    return tvData;
  }
  public void addData(TAPValue tvValue)
  {
    if ( null != tvValue )
    {
      // Grows the array by one and appends; the empty size is not recalculated and no repaint is
      // requested.
      int[] aNewData = new int[null == sliceSizes ?  1 : sliceSizes.length + 1];
      if ( null != sliceSizes )
        System.arraycopy(sliceSizes, 0, aNewData, 0, sliceSizes.length);
      aNewData[aNewData.length - 1] = tvValue.getintValue(0);
      sliceSizes = aNewData;
    }
  }
  public void addDataDisplay(TAPValue tvValue, String sDisplay)
  {
    addData(tvValue);
    // Names are resized to the slice count so the new name lands at the same index as the new
    // slice.
    if ( null == sSliceNames || sSliceNames.length == 0 )
    {
      sSliceNames = new String[sliceSizes.length];
    }
    else
    {
      String[] aNewDisplay = new String[sliceSizes.length];
      System.arraycopy(sSliceNames, 0, aNewDisplay, 0, sSliceNames.length);
      sSliceNames = aNewDisplay;
    }
    sSliceNames[sSliceNames.length - 1] = sDisplay;
  }
  public void addStringData(String s) { if ( null != s ) addData(new TAPValue(s)); }
  public void addStringDataDisplay(String s, String sDisplay)
  { addDataDisplay(new TAPValue(s), sDisplay); }
  public void clearData()
	{
    // Original sizes are kept, so after clearing isDataModified compares null current data against
    // them.
    sliceSizes = null;
    sSliceNames = null;
	}
	public TAPValue getData(int i)
  {
    TAPValue tvData = null;
    if ( null != sliceSizes && i < sliceSizes.length ) tvData = new TAPValue(sliceSizes[i]);
    return tvData;
  }
  public String getDisplayText(int i)
  {
    String sData = null;
    if ( null != sSliceNames && i < sSliceNames.length ) sData = sSliceNames[i];
    return sData;
  }
	public String getStringData(int i)
  {
    String sData = null;
    if ( null != sliceSizes && i < sliceSizes.length ) sData = Integer.toString(sliceSizes[i]);
    return sData;
  }
	public int getDataCount()
  {
    int i = 0;
    if ( null != sliceSizes ) i = sliceSizes.length;
    return i;
  }
	public void insertData(TAPValue tvValue, int index)
  {
    if ( null != tvValue )
    {
      int iSize = null == sliceSizes ? 1 : sliceSizes.length + 1;
      // The grown array holds the new value at index and replaces sliceSizes.
      if ( 0 <= index && index < iSize )
      {
        int[] aNewData = new int [iSize];
        if ( null != sliceSizes )
        {
          System.arraycopy(sliceSizes, 0, aNewData, 0, index);
          System.arraycopy(sliceSizes, index, aNewData, index + 1, sliceSizes.length - index);
        }
        aNewData[index] = tvValue.getintValue(0);
        sliceSizes = aNewData;
        calculateEmptySize();
        bRender = true;
        repaint();
      }
    }
  }
  public void insertDataDisplay(TAPValue tvValue, int index, String sDisplay) { }
	public void insertStringData(String s, int index) { }
	public void insertStringDataDisplay(String s, int index, String sDisplay) { }
	public void removeData(int index) { }
	public void setData(int index, TAPValue tvValue)
  {
    // Out-of-range or negative indexes are not guarded beyond the upper bound; sliceSizes must not
    // be null here.
    if ( index < sliceSizes.length && null != tvValue  )
    {
      sliceSizes[index] = tvValue.getintValue(0);
      // Changing one slice can change how much of the circle is left as the empty slice.
      calculateEmptySize();
      bRender = true;
      repaint();
    }
  }
	public void setDisplayText(int index, String s) { }
	public void setStringData(int index, String s)
  {
    setData(index, new TAPValue(s));
  }
}
