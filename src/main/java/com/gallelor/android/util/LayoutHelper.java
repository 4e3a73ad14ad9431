/*
 * Derives pixel sizes for tiles, thumbnails, labels, buttons and bars from the screen size given
 * to the constructor. It then hands out new FrameLayout layout params, plus one LinearLayout set,
 * that place views at those sizes. Most builders read only fields fixed at construction, except
 * that hideBottomBar zeroes the bar height for any builder called afterwards. marginUnit and
 * iconSize are static, so the latest instance sets them for all others and for the static
 * alignToView. The array methods bundle builders in a fixed index order, with each label array
 * matching a tile array slot for slot; hitTestViewId and alignToView work from views already on
 * screen.
 */
package com.gallelor.android.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

public class LayoutHelper {
	/**
	 * Cast from the constructor's Context; topRightThumbnailBordered reads its m_sticImageBorder,
	 * so that method depends on this being set.
	 */
	ActiveMeeting7Activity activity = null;
	public  int screenWidth  = 0;
	public  int screenHeight = 0;
	/**
	 * Static, so every new LayoutHelper overwrites it for all instances and for the static
	 * alignToView; the value from the most recent construction wins.
	 */
	public static int marginUnit;  ///   3% of screenheight
	public static int iconSize;    ///   half of marginUnit rounded down to a multiple of 8, at least 8
	private int initialWidth  = 0;
	private int contentHeight = 0;
	private int panelWidth    = 0;
	/**
	 * Clamped to 90..140 px by the constructor and set to 0 by hideBottomBar; the bottom thumb,
	 * label and bar builders read it at call time, so they lift content above the bar only while
	 * it is non-zero.
	 */
	private int bottomBarHeight   = 0;
	private int placeholderE      = 0;
	private int placeholderF      = 0;
	private int buttonSize        = 0; ///   10% of screenheight
	public int thumbWidth     = 0; ///   one sixth of screenwidth
	public int thumbHeight    = 0; ///   75% of thumbwidth
	public  int halfWidth     = 0;  ///   50%
	public  int panelHeight   = 0;  ///   75% of halfwidth
	private int thirdWidth    = 0;  ///   33%
	private int thirdHeight   = 0;  ///   75% of thirdwidth
	private int remainingWidth     = 0; ///   remaining
	private int doubleThirdHeight  = 0;  ///   twice thirdheight
	private int halfScreenWidth    = 0; ///   same as halfwidth
	private int halfHeight         = 0; ///   50% of screenheight
	private int tileWidth          = 0; ///   4:3 width of a tile one third of screenheight high
	private int thirdScreenHeight  = 0; ///   33% of screen height
	private int restWidth          = 0; ///   rest
	private int fullHeight         = 0; ///   full
	private int quarterWidth       = 0; ///   4:3 width of a tile one quarter of screenheight high
	private int quarterHeight      = 0; ///   25% of screenheight
	private int remainingQuarterWidth = 0; ///   screenwidth left beside the quarter tile
	private int screenHeightCopy      = 0; ///   full screenheight
	private int twoThirdsWidth     = 0; ///   two thirds width
	private int twoThirdsHeight    = 0; ///   two thirds height
	private int thirdWidthMinus    = 0; ///   one third - 1
	private int thirdHeightMinus   = 0; ///   one third - 1
	/**
	 * Fixed pixel distance the label builders use to put a label's edge or centre about 30 px
	 * inside the tile it belongs to.
	 */
	private int labelOffset = 30;
	/**
	 * Each getXxxParams method below builds a fresh object, stores it in the matching field and
	 * returns it, so a field holds only the most recently returned instance.
	 */
	FrameLayout.LayoutParams smallThumbParams = null;
	FrameLayout.LayoutParams dotParams        = null;
	LinearLayout.LayoutParams fullLinearParams = null;
	FrameLayout.LayoutParams leftPanelParams  = null;
	FrameLayout.LayoutParams rightPanelParams = null;
	FrameLayout.LayoutParams thirdBottomParams = null;
	FrameLayout.LayoutParams thirdTopParams    =  null;
	FrameLayout.LayoutParams sideParams        =  null;
	FrameLayout.LayoutParams halfParams        =  null;
	FrameLayout.LayoutParams halfRightParams   =  null;
	FrameLayout.LayoutParams halfBottomCenterParams = null;
	FrameLayout.LayoutParams bottomLeftParams       = null;
	FrameLayout.LayoutParams topLeftParams          = null;
	FrameLayout.LayoutParams bottomRightParams      = null;
	FrameLayout.LayoutParams rectParams             =   null;
	FrameLayout.LayoutParams gridParams             =  null;
	FrameLayout.LayoutParams topRightParams         = null;
	/**
	 * w and h are screen pixels and every size is derived here once, so a new size needs a new
	 * instance; ctx must be an ActiveMeeting7Activity or the cast throws ClassCastException.
	 */
	public LayoutHelper( int w, int h, Context ctx)
	{
		activity = (ActiveMeeting7Activity)ctx;
		panelWidth    = w;
		initialWidth  = w;
		screenWidth   = w ;
		screenHeight  = h;
		// Integer maths truncates: with h = 800 this is 24, and buttonSize below is 80.
		marginUnit  = 3 * h / 100;
		buttonSize = h / 10 ;
		// h/7 is clamped so the bar is never thinner than 90 or thicker than 140 px: h = 480 gives
		// 68, raised to 90; h = 1080 gives 154, cut to 140; h = 800 keeps 114.
		bottomBarHeight = h / 7 ;
		if( bottomBarHeight < 90)
				bottomBarHeight = 90;
		if (bottomBarHeight > 140)
				bottomBarHeight = 140;
		// Thumbnails are a sixth of the width at 4:3; w = 1280 gives 213 x 159.
		thumbWidth = w / 6 ;
		thumbHeight = 3 * thumbWidth / 4 ;
		// Recomputed by hideBottomBar when the bar height drops to 0.
		contentHeight = screenHeight - bottomBarHeight;
		halfWidth = w / 2 ;
		// Half-width panels keep 4:3, e.g. 640 x 480 at 1280 px width; when w is more than 8h/3
		// the panel is taller than the screen.
		panelHeight = 3 * halfWidth / 4 ;
		thirdWidth    = w / 3 ;
		thirdHeight   = thirdWidth * 3 / 4;
		halfHeight    = h / 2 ;
	    halfScreenWidth    = halfWidth ;
		// The minus-one sizes leave a one-pixel gap between neighbouring grid tiles: 1280 x 800
		// gives 851 x 531 for the large tile and 425 x 265 for each third.
		twoThirdsWidth    = 2 * thirdWidth - 1;
		twoThirdsHeight   = 2 * ( h / 3 ) - 1;
		thirdWidthMinus = thirdWidth - 1 ;
		thirdHeightMinus = ( h / 3 ) - 1 ;

		remainingWidth    = w - thirdWidth;
		doubleThirdHeight = 2* thirdHeight;

		// A left column of three 4:3 tiles, each h/3 high: 800 px gives 266 high and 354 wide,
		// leaving restWidth 926 for the right-hand area.
		thirdScreenHeight = h / 3 ;
		tileWidth         = thirdScreenHeight * 4 / 3;
		restWidth  = w - tileWidth;
		fullHeight = h ;
		// Same scheme with four rows: 200 high, 266 wide, and 1014 px left beside them.
		quarterHeight = h / 4 ;
		quarterWidth  = quarterHeight * 4 / 3 ;
		remainingQuarterWidth = w - quarterWidth;
		screenHeightCopy = h;

		// Half of marginUnit, rounded down to a multiple of 8 with a floor of 8: marginUnit 24
		// gives 12/8 = 1, so 8; marginUnit 40 gives 20/8 = 2, so 16.
		int temp = marginUnit / 2 / 8;
		iconSize = temp >= 1 ? temp * 8 : 8;
	}

	/**
	 * bottomLeftTileHigh, bottomLeftTileMid and bottomLeftTile stack three tiles bottom-up in the
	 * left column, raising each by whole tile heights; at 800 px they start 532, 266 and 0 px
	 * above the bottom, leaving 2 px at the top from rounding.
	 */
	public FrameLayout.LayoutParams bottomLeftTileHigh()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( tileWidth, thirdScreenHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = 2* thirdScreenHeight;
		layout.leftMargin = 0;
		return layout;
	}
	public FrameLayout.LayoutParams bottomLeftTileMid()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( tileWidth, thirdScreenHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = thirdScreenHeight;
		layout.leftMargin = 0;
		return layout;
	}

	public FrameLayout.LayoutParams bottomLeftTile()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( tileWidth, thirdScreenHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = 0;
		layout.leftMargin = 0;
		return layout;
	}

	/**
	 * Pairs with the three left tiles: fills the full height across the width they leave,
	 * right-aligned.
	 */
	public FrameLayout.LayoutParams bottomRightTile()
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( restWidth, fullHeight,
				Gravity.BOTTOM|Gravity.RIGHT);
		layout.bottomMargin = 0;
		layout.rightMargin = 0;
		return layout;
	}


	/**
	 * With CENTER_VERTICAL, FrameLayout moves a child by topMargin minus bottomMargin, so this
	 * half-height view rises by h/4 from the centre and covers the top half (800 px: top 200 - 200
	 * = 0).
	 */
	public FrameLayout.LayoutParams leftHalfLowered()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( screenWidth/2, screenHeight/2,
				Gravity.LEFT|Gravity.CENTER_VERTICAL);
		layout.bottomMargin = screenHeight/4;
		return layout;
	}
	/**
	 * topMargin moves the centred view down by h/4, so it covers the bottom half of the left side.
	 */
	public FrameLayout.LayoutParams leftHalfRaised()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( screenWidth/2, screenHeight/2,
				Gravity.LEFT|Gravity.CENTER_VERTICAL);
		layout.topMargin = screenHeight/4;
		return layout;
	}
	/**
	 * Right-side counterparts of the two left halves: this one covers the top half,
	 * rightHalfRaised the bottom half.
	 */
	public FrameLayout.LayoutParams rightHalfLowered()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( screenWidth/2, screenHeight/2,
				Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		layout.bottomMargin = screenHeight/4;
		return layout;
	}
	public FrameLayout.LayoutParams rightHalfRaised()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( screenWidth/2, screenHeight/2,
				Gravity.RIGHT|Gravity.CENTER_VERTICAL);
		layout.topMargin = screenHeight/4;
		return layout;
	}


	/**
	 * Four quarter-height tiles stacked bottom-up in the left column; level 3 is the top one, 600
	 * px above the bottom at 800 px height, and level 0 sits on the bottom edge.
	 */
	public FrameLayout.LayoutParams quarterTileLevel3()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( quarterWidth, quarterHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = 3 * quarterHeight;
		layout.leftMargin = 0;
		return layout;
	}

	public FrameLayout.LayoutParams quarterTileLevel2()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( quarterWidth, quarterHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = 2 * quarterHeight;
		layout.leftMargin = 0;
		return layout;
	}
	public FrameLayout.LayoutParams quarterTileLevel1()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( quarterWidth, quarterHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = quarterHeight;
		layout.leftMargin = 0;
		return layout;
	}

	public FrameLayout.LayoutParams quarterTileLevel0()
	{
		FrameLayout.LayoutParams layout = new  FrameLayout.LayoutParams( quarterWidth, quarterHeight,
				Gravity.LEFT|Gravity.BOTTOM);
		layout.bottomMargin = 0;
		layout.leftMargin = 0;
		return layout;
	}
	/**
	 * Fills the width left beside the quarter tiles at full height; with RIGHT gravity and a fixed
	 * width the left margin does not move it.
	 */
	public FrameLayout.LayoutParams bottomRightQuarterTile()
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( remainingQuarterWidth, screenHeightCopy,
				Gravity.BOTTOM|Gravity.RIGHT);
		layout.bottomMargin = 0;
		layout.leftMargin = 0;
		return layout;
	}

	/**
	 * Only params built after this call see the zero height; params already handed out keep their
	 * old margins, and nothing in this class restores the bar.
	 */
	public void hideBottomBar()
	{
		bottomBarHeight = 0;
		contentHeight = screenHeight - bottomBarHeight;
	}


	/**
	 * Gravity.TOP alone leaves horizontal placement at FrameLayout's default left edge; the size
	 * follows the parent.
	 */
	public FrameLayout.LayoutParams  fullSizeTopLeft()
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.TOP);

		return layout;
	}
	/**
	 * Buttons are twice buttonSize wide; at 800 px height this one is 160 x 80 with a 5 px inset.
	 */
	public FrameLayout.LayoutParams topLeftButton( )
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( 2 * buttonSize,
				buttonSize, Gravity.TOP|Gravity.LEFT );
		layout.leftMargin = 5;
		layout.topMargin = 5;
		return layout;
	}
	/**
	 * Placed below topLeftButton: that one ends at 5 + buttonSize, so 15 + buttonSize leaves a 10
	 * px gap.
	 */
	public FrameLayout.LayoutParams topLeftButtonLower( )
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( 2 * buttonSize,
				buttonSize, Gravity.TOP|Gravity.LEFT );
		layout.leftMargin = 5;
		layout.topMargin = 15 + buttonSize;
		return layout;
	}

	/**
	 * Uses LEFT gravity but sits to the right of topLeftButton: that button ends at 2 * buttonSize
	 * + 5, so this one starts 5 px later.
	 */
	public FrameLayout.LayoutParams topRightButton( )
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( 2 * buttonSize,
				buttonSize, Gravity.TOP|Gravity.LEFT );
		layout.leftMargin = 2 * buttonSize + 10;
		layout.topMargin = 5;
		return layout;
	}
	/**
	 * With FILL_PARENT, FrameLayout subtracts the margins from the size, so the view stays 3 px
	 * clear of the right and top edges and ends 3 px above the bottom bar.
	 */
	public FrameLayout.LayoutParams fullScreenTopRightInset()
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT, Gravity.TOP|Gravity.RIGHT);
		layout.rightMargin = 3;
		layout.topMargin = 3;
		layout.bottomMargin = bottomBarHeight + 3;
		return layout;
	}
	/**
	 * Width screenWidth - 6 plus a 3 px right margin leaves 3 px on each side; the bottom margin
	 * seats it directly on top of the bar.
	 */
	public FrameLayout.LayoutParams bottomRightBar()
	{
		FrameLayout.LayoutParams bottomRightBar = new FrameLayout.LayoutParams( screenWidth - 6,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.BOTTOM);
		bottomRightBar.rightMargin  = 3;
		bottomRightBar.bottomMargin = bottomBarHeight ;
		return bottomRightBar;
	}


	/**
	 * Both insets are marginUnit, e.g. 24 px at 800 px height; topRightCornerLower drops the same
	 * corner item by two more units, to 72.
	 */
	public FrameLayout.LayoutParams topRightCorner( )
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.RIGHT );
		layout.topMargin = marginUnit;
		layout.rightMargin = marginUnit;
		return layout;
	}
	public FrameLayout.LayoutParams topRightCornerLower( )
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.RIGHT );
		layout.topMargin = marginUnit + 2 * marginUnit;
		layout.rightMargin = marginUnit;
		return layout;
	}

	public FrameLayout.LayoutParams fullScreen()
	{
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		return layout;
	}
	/**
	 * panelWidth equals the constructor width, so the bar spans the screen at the bottom edge and
	 * is exactly as tall as the bar reserve.
	 */
	public FrameLayout.LayoutParams topCenterBar()
	{
		FrameLayout.LayoutParams bottomBar = new  FrameLayout.LayoutParams( panelWidth,
				bottomBarHeight, Gravity.BOTTOM);
		return bottomBar;
	}


	public FrameLayout.LayoutParams  bottomLeftWrap(  )
	{
		FrameLayout.LayoutParams bottomLeft = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT|Gravity.BOTTOM);
		return bottomLeft;
	}
	public FrameLayout.LayoutParams  topLeftWideBar(  )
	{
		FrameLayout.LayoutParams topLeftWide = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT|Gravity.TOP);
		return topLeftWide;
	}

	public FrameLayout.LayoutParams  topLeftWrap(  )
	{
		FrameLayout.LayoutParams topLeftWrap = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT|Gravity.TOP);
		return topLeftWrap;
	}

	/**
	 * Static: reads only the two views and the static marginUnit. It places a WRAP_CONTENT item at
	 * alignSource's on-screen top, with its left edge 2 * target width plus marginUnit in from the
	 * source's right edge. Screen coordinates go straight into the margins, so the item lines up
	 * with the source when the FrameLayout starts at the screen origin. The result depends on both
	 * views having been measured and laid out.
	 */
	public static FrameLayout.LayoutParams alignToView(View alignSource, View alignTarget )
	{
		FrameLayout.LayoutParams alignment = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.LEFT );
		int centerViewLoc[] = new int[2];
		alignSource.getLocationOnScreen( centerViewLoc);
		int centerWidth = alignSource.getMeasuredWidth();
		int centerHeight = alignSource.getMeasuredHeight();
		int imgW = 0;
		imgW = alignTarget.getWidth();
		// A target not yet laid out reports width 0; any width up to 10 px is replaced by 18.
		// Example: source at (100, 50), 400 wide, marginUnit 24, target width 0 gives top 50 and
		// left 100 + 400 - 24 - 36 = 440.
		if( imgW <= 10)
			imgW = 18;
		alignment.topMargin = centerViewLoc[1];
		alignment.leftMargin = centerViewLoc[0] + centerWidth-marginUnit-imgW*2;
		return alignment;
	}

	/**
	 * A quarter-width 16:9 thumbnail whose right edge sits iconSize in from the screen edge: 1280
	 * px gives 320 x 180 at left 952, ending at 1272.
	 */
	public FrameLayout.LayoutParams topLeftThumbnail()
	{
		FrameLayout.LayoutParams topLeftThumb = new FrameLayout.LayoutParams( screenWidth/4, screenWidth/4*9/16,
				Gravity.TOP|Gravity.LEFT);
		topLeftThumb.topMargin = iconSize;
		topLeftThumb.leftMargin = screenWidth/4*3 - iconSize;
		return topLeftThumb;
	}

	/**
	 * The same slot as topLeftThumbnail, grown by the activity's border: the size gains one border
	 * width and each margin loses half, so the border straddles the plain thumbnail evenly. With a
	 * border of 4 and iconSize 8 this gives 324 x 184 at margins 6, 2 px round each side.
	 */
	public FrameLayout.LayoutParams topRightThumbnailBordered()
	{
		FrameLayout.LayoutParams topRightThumb = new FrameLayout.LayoutParams( screenWidth/4 + activity.m_sticImageBorder,
				screenWidth/4*9/16 + activity.m_sticImageBorder, Gravity.TOP|Gravity.RIGHT);
		topRightThumb.topMargin = iconSize - activity.m_sticImageBorder / 2;
		topRightThumb.rightMargin = iconSize - activity.m_sticImageBorder / 2;
		return topRightThumb;
	}

	/**
	 * Starts half a marginUnit right of the three-quarter width line, e.g. 960 + 12 = 972 at 1280
	 * x 800.
	 */
	public FrameLayout.LayoutParams topQuarterInset()
	{
		FrameLayout.LayoutParams topQuarter = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.LEFT);
		topQuarter.topMargin = marginUnit;
		topQuarter.leftMargin = 3 * screenWidth /4 + marginUnit/2 ;
		return topQuarter;
	}

	public FrameLayout.LayoutParams topLeftInset()
	{
		FrameLayout.LayoutParams topLeft = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.LEFT);
		topLeft.topMargin = marginUnit;
		topLeft.leftMargin = marginUnit ;

		return topLeft;
	}
	/**
	 * Labels for the bottom-left thumbnail strip: the bottom margin puts the label's bottom edge
	 * about 30 px below the top of a thumbnail seated on the bar (1280 x 800: 114 + 159 - 30 =
	 * 243). The second and third labels shift right by one and two thumbnail widths.
	 */
	public FrameLayout.LayoutParams bottomLeftLabel()
	{
		FrameLayout.LayoutParams bottomLeft = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomLeft.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		bottomLeft.leftMargin = 5 ;
		return bottomLeft;
	}
	public FrameLayout.LayoutParams bottomSecondLabel()
	{
		FrameLayout.LayoutParams bottomSecond = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomSecond.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		bottomSecond.leftMargin = 5 + thumbWidth;
		return bottomSecond;
	}
	public FrameLayout.LayoutParams bottomThirdLabel()
	{
		FrameLayout.LayoutParams bottomThird = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomThird.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		bottomThird.leftMargin = 5 + thumbWidth * 2;
		return bottomThird;
	}
	/**
	 * The vertical centre lands at h/2 - panelHeight/2 + 30, that is 30 px below the top of the
	 * panels from getLeftPanelParams and getRightPanelParams (190 for an 800 px screen and a 480
	 * px panel).
	 */
	public FrameLayout.LayoutParams leftMiddleLabel()
	{
		FrameLayout.LayoutParams leftMiddle = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT|Gravity.CENTER_VERTICAL);
		leftMiddle.bottomMargin = panelHeight / 2  -labelOffset ;
		leftMiddle.leftMargin = 5;
		return leftMiddle;
	}

	/**
	 * Same height as leftMiddleLabel but 5 px into the right half, over the right panel.
	 */
	public FrameLayout.LayoutParams centerLabel()
	{
		FrameLayout.LayoutParams centerLabel = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.LEFT|Gravity.CENTER_VERTICAL);
		centerLabel.bottomMargin = panelHeight / 2  -labelOffset ;
		centerLabel.leftMargin = screenWidth / 2 + 5;
		return centerLabel;
	}

	/**
	 * With no top margin the label sits on the top edge of the top-left half, 5 px in.
	 */
	public FrameLayout.LayoutParams topLeftLabel()
	{
		FrameLayout.LayoutParams bottomLeft = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.LEFT);
		bottomLeft.leftMargin = 5 ;
		return bottomLeft;
	}

	/**
	 * halfScreenWidth + 5 places it 5 px into the right half used by getHalfRightParams.
	 */
	public FrameLayout.LayoutParams topSecondLabel()
	{
		FrameLayout.LayoutParams bottomMiddle = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.LEFT);
		bottomMiddle.leftMargin = halfScreenWidth + 5;
		return bottomMiddle;
	}

	/**
	 * halfScreenWidth / 2 is w/4, the left edge of the bottom-centred half from
	 * getHalfBottomCenterParams, and halfHeight is that half's top.
	 */
	public FrameLayout.LayoutParams topMiddleLabel()
	{
		FrameLayout.LayoutParams bottomMiddle = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.LEFT);
		bottomMiddle.topMargin = halfHeight;
		bottomMiddle.leftMargin = halfScreenWidth / 2 + 5;
		return bottomMiddle;
	}

	/**
	 * Labels for the three-tile left column: k * thirdScreenHeight - 30 puts the label's bottom
	 * edge 30 px below the top of the tile whose bottom margin is (k - 1) * thirdScreenHeight, so
	 * level 3 marks bottomLeftTileHigh and level 1 marks bottomLeftTile.
	 */
	public FrameLayout.LayoutParams bottomLabelLevel3()
	{
		FrameLayout.LayoutParams bottomMiddle = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomMiddle.bottomMargin = 3 * thirdScreenHeight  - labelOffset ;
		bottomMiddle.leftMargin = 5 ;
		return bottomMiddle;
	}

	public FrameLayout.LayoutParams bottomLabelLevel2()
	{
		FrameLayout.LayoutParams bottomMiddle = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomMiddle.bottomMargin = 2 * thirdScreenHeight  - labelOffset;
		bottomMiddle.leftMargin = 5 ;
		return bottomMiddle;
	}

	public FrameLayout.LayoutParams bottomLabelLevel1()
	{
		FrameLayout.LayoutParams bottomMiddle = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomMiddle.bottomMargin = thirdScreenHeight  - labelOffset;
		bottomMiddle.leftMargin = 5 ;
		return bottomMiddle;
	}

	/**
	 * Label over the second thumbnail from the right: its left edge is 5 px right of w - 2 *
	 * thumbWidth (859 px at 1280 width).
	 */
	public FrameLayout.LayoutParams bottomRightLabel()
	{
		FrameLayout.LayoutParams bottomRight= new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM|Gravity.LEFT);
		bottomRight.bottomMargin = bottomBarHeight + thumbHeight    - labelOffset   ;
		bottomRight.leftMargin = screenWidth - 2*thumbWidth + 5 ;

		return bottomRight;
	}

	/**
	 * labelOffset serves here as a right inset rather than a vertical shift.
	 */
	public FrameLayout.LayoutParams topRightLabel()
	{
		FrameLayout.LayoutParams topRight= new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP|Gravity.RIGHT);
		topRight.topMargin = marginUnit ;
		topRight.rightMargin = labelOffset   ;
		return topRight;
	}
	
	/**
	 * Right-anchored labels for the right-hand thumbnails: right margins step by thumbWidth from
	 * 10 (Zero) to 3 * thumbWidth + 10 (Three), at the same height as the left-strip labels.
	 */
	public FrameLayout.LayoutParams bottomRightLabelOne()
	{
		FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM|Gravity.RIGHT);
		frame.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		frame.rightMargin = thumbWidth + 10 ;
		return frame;
	}

	public FrameLayout.LayoutParams bottomRightLabelTwo()
	{
		FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM|Gravity.RIGHT);
		frame.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		frame.rightMargin = 2 * thumbWidth + 10 ;
		return frame;
	}

	public FrameLayout.LayoutParams bottomRightLabelThree()
	{
		FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM|Gravity.RIGHT);
		frame.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		frame.rightMargin = 3 * thumbWidth + 10 ;
		return frame;
	}

	public FrameLayout.LayoutParams bottomRightLabelZero()
	{
		FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM|Gravity.RIGHT);
		frame.bottomMargin = bottomBarHeight + thumbHeight   -labelOffset  ;
		frame.rightMargin = 10 ;
		return frame;
	}



	/**
	 * Fixed to the constructor's pixel size, unlike fullScreenPlain and fullScreen, which track
	 * the parent.
	 */
	public FrameLayout.LayoutParams fullSizeParams()
	{
	FrameLayout.LayoutParams fullSize = new FrameLayout.LayoutParams( screenWidth, screenHeight,
		Gravity.TOP|Gravity.LEFT);
	return fullSize;
	}

	public FrameLayout.LayoutParams fullScreenPlain()
	{
	FrameLayout.LayoutParams fullSize = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,
		FrameLayout.LayoutParams.FILL_PARENT);
	return fullSize;
	}
	
	
	/**
	 * Right-hand thumbnail strip: each thumb sits 1 px above the bar and is 2 px shorter than
	 * thumbHeight; this one is 1 px from the right edge, and One, Two and Three step left by whole
	 * thumbWidths.
	 */
	public FrameLayout.LayoutParams bottomRightThumb ()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight - 2,
		Gravity.BOTTOM|Gravity.RIGHT);
		smallThumb.bottomMargin = bottomBarHeight+1;
		smallThumb.rightMargin = 1;
		return smallThumb;
	}

	public FrameLayout.LayoutParams bottomRightSmall()
	{
	FrameLayout.LayoutParams rightCorner = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM|Gravity.RIGHT);
		rightCorner.bottomMargin = bottomBarHeight+1;
		rightCorner.rightMargin = 1;
		return rightCorner;
	}

	public FrameLayout.LayoutParams bottomLeftSmall()
	{
	FrameLayout.LayoutParams rightCorner = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
		Gravity.BOTTOM|Gravity.LEFT);
		rightCorner.bottomMargin = bottomBarHeight+1;
		rightCorner.leftMargin = 1;
		return rightCorner;
	}


	/**
	 * Left-hand strip: left margins 1, thumbWidth + 2, 2 * thumbWidth + 4 and 3 * thumbWidth + 6
	 * (1, 215, 430, 645 for 213 px thumbs), each 1 px above the bar; only the fourth is 2 px
	 * shorter.
	 */
	public FrameLayout.LayoutParams bottomLeftThumb()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight,
		Gravity.BOTTOM|Gravity.LEFT);
	smallThumb.bottomMargin = bottomBarHeight+1;
	smallThumb.leftMargin = 1;
	return smallThumb;
	}

	public FrameLayout.LayoutParams bottomSecondThumb()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight,
		Gravity.BOTTOM|Gravity.LEFT);
	smallThumb.bottomMargin = bottomBarHeight+1;
	smallThumb.leftMargin = thumbWidth+2;
	return smallThumb;
	}
	public FrameLayout.LayoutParams bottomThirdThumb()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight,
		Gravity.BOTTOM|Gravity.LEFT);
	smallThumb.bottomMargin = bottomBarHeight+1;
	smallThumb.leftMargin = thumbWidth*2+4;
	return smallThumb;
	}
	public FrameLayout.LayoutParams bottomFourthThumb()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight - 2,
		Gravity.BOTTOM|Gravity.LEFT);
	smallThumb.bottomMargin = bottomBarHeight+1;
	smallThumb.leftMargin = thumbWidth*3+6;
	return smallThumb;
	}

	/**
	 * Returns the view's id when pt, in screen coordinates, falls inside the view's on-screen
	 * rectangle, else -1. Rect.contains includes the left and top edges but not the right and
	 * bottom ones. A view without an id reports View.NO_ID, also -1, so a caller sees the same
	 * value for a miss and for a view with no id.
	 */
	public int hitTestViewId(View view, Point pt)
	{
		int loc[] = new int[2];
		view.getLocationOnScreen(loc);
		Rect viewRect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(),
				loc[1] + view.getHeight());
		if (viewRect.contains(pt.x, pt.y)) {
			return view.getId();
		} else {
			return -1;
		}

	}
	/**
	 * Slot order is fixed: 0 full size, 1 to 3 the first three thumbs, 4 the 1 x 1 dot, 5 the
	 * fourth thumb; inserting or reordering shifts every later index. Each call builds new
	 * objects.
	 */
	public FrameLayout.LayoutParams[] bottomRightArray()
	{
	FrameLayout.LayoutParams[] arrayLayout = new   FrameLayout.LayoutParams[] {
		fullSizeParams(), bottomRightThumb(),  bottomRightThumbOne(),  bottomRightThumbTwo(), getDotParams(),
		bottomRightThumbThree()
		};
		return arrayLayout;
	}

	/**
	 * Same slot layout as bottomRightArray, using the left-hand strip.
	 */
	public FrameLayout.LayoutParams[] bottomLeftArray()
	{
		FrameLayout.LayoutParams[] arrayLayout = new FrameLayout.LayoutParams[]{
			fullSizeParams(), bottomLeftThumb(), bottomSecondThumb(), bottomThirdThumb(), getDotParams(),
					bottomFourthThumb()
		};
		return arrayLayout;
	}

	public FrameLayout.LayoutParams bottomRightThumbOne ()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight - 2,
		Gravity.BOTTOM|Gravity.RIGHT);
		smallThumb.bottomMargin = bottomBarHeight+1;
		smallThumb.rightMargin = thumbWidth;
		return smallThumb;
	}

	public FrameLayout.LayoutParams bottomRightThumbTwo ()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight - 2,
		Gravity.BOTTOM|Gravity.RIGHT);
		smallThumb.bottomMargin = bottomBarHeight + 1;
		smallThumb.rightMargin = 2 * thumbWidth;
		return smallThumb;
	}

	public FrameLayout.LayoutParams bottomRightThumbThree ()
	{
	FrameLayout.LayoutParams smallThumb = new FrameLayout.LayoutParams( thumbWidth, thumbHeight - 2,
		Gravity.BOTTOM|Gravity.RIGHT);
		smallThumb.bottomMargin = bottomBarHeight + 1;
		smallThumb.rightMargin = 3 * thumbWidth;
		return smallThumb;
	}

	
	public FrameLayout.LayoutParams fullScreenZeroMargin()
	{
		FrameLayout.LayoutParams fullSize = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,
			FrameLayout.LayoutParams.FILL_PARENT, Gravity.LEFT|Gravity.TOP);
		fullSize.topMargin = 0;
		fullSize.leftMargin = 0;
		return fullSize;
	}

	/**
	 * Half a thumbnail in each dimension (106 x 79 at 1280 px width), anchored top-left.
	 */
	public FrameLayout.LayoutParams getSmallThumbParams()
	{
		smallThumbParams = new FrameLayout.LayoutParams(thumbWidth / 2, thumbHeight / 2,
				Gravity.TOP | Gravity.LEFT);
		return smallThumbParams;
	}

	/**
	 * A 1 x 1 px placeholder at the right edge, vertically centred.
	 */
	public FrameLayout.LayoutParams getDotParams()
	{
		dotParams = new FrameLayout.LayoutParams(1, 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return dotParams;
	}

	/**
	 * LinearLayout params built with FrameLayout's FILL_PARENT constant, which both classes
	 * inherit from ViewGroup.LayoutParams.
	 */
	public LinearLayout.LayoutParams getFullLinearParams()
	{
		fullLinearParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		return fullLinearParams;
	}

	/**
	 * The top margin centres the 4:3 half-width panel by hand ((800 - 480) / 2 = 160); it goes
	 * negative when panelHeight exceeds the screen height.
	 */
	public FrameLayout.LayoutParams getLeftPanelParams()
	{
		leftPanelParams = new FrameLayout.LayoutParams(halfWidth, panelHeight,
				Gravity.TOP | Gravity.LEFT);
		leftPanelParams.leftMargin = 0;
		leftPanelParams.topMargin = (screenHeight - panelHeight) / 2;
		return leftPanelParams;

	}

	/**
	 * Same vertical placement as the left panel, reached through CENTER_VERTICAL, pushed right by
	 * halfWidth.
	 */
	public FrameLayout.LayoutParams getRightPanelParams()
	{
		rightPanelParams = new FrameLayout.LayoutParams(halfWidth, panelHeight,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		rightPanelParams.leftMargin = halfWidth;
		return rightPanelParams;
	}

	/**
	 * Two third-width tiles stacked about the vertical centre: bottomMargin raises this one by
	 * half its height and getThirdTopParams lowers the other by the same amount, so at 319 px high
	 * they meet at the middle line. getSideParams fills the width to their right with twice their
	 * height, spanning the same band.
	 */
	public FrameLayout.LayoutParams getThirdBottomParams()
	{
		thirdBottomParams = new FrameLayout.LayoutParams(thirdWidth, thirdHeight,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		thirdBottomParams.bottomMargin = thirdHeight / 2;
		return thirdBottomParams;
	}

	public FrameLayout.LayoutParams getThirdTopParams()
	{
		thirdTopParams = new FrameLayout.LayoutParams(thirdWidth, thirdHeight,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		thirdTopParams.topMargin = thirdHeight / 2;
		return thirdTopParams;
	}

	public FrameLayout.LayoutParams getSideParams()
	{
		sideParams = new FrameLayout.LayoutParams(remainingWidth, doubleThirdHeight,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return sideParams;
	}

	/**
	 * getHalfParams and getHalfRightParams fill the top half side by side;
	 * getHalfBottomCenterParams is the same size centred on the bottom half.
	 */
	public FrameLayout.LayoutParams getHalfParams()
	{
		halfParams = new FrameLayout.LayoutParams(halfScreenWidth, halfHeight,
				Gravity.TOP | Gravity.LEFT);
		return halfParams;
	}

	public FrameLayout.LayoutParams getHalfRightParams()
	{
		halfRightParams = new FrameLayout.LayoutParams(halfScreenWidth, halfHeight,
				Gravity.TOP | Gravity.LEFT);
		halfRightParams.leftMargin = halfScreenWidth;
		return halfRightParams;
	}

	public FrameLayout.LayoutParams getHalfBottomCenterParams()
	{
		halfBottomCenterParams = new FrameLayout.LayoutParams(halfScreenWidth, halfHeight,
				Gravity.BOTTOM | Gravity.CENTER);
		return halfBottomCenterParams;
	}

	/**
	 * Places a fixed-size rectangle at absolute left and top offsets; the 5 px bottom margin does
	 * not move a TOP-anchored child.
	 */
	public FrameLayout.LayoutParams buildRectParams(int leftMargin, int topMargin,
			int width, int height)
	{
		rectParams = new FrameLayout.LayoutParams(width, height,
				Gravity.TOP | Gravity.LEFT);
		rectParams.topMargin = topMargin;
		rectParams.leftMargin = leftMargin;
		rectParams.bottomMargin = 5;
		return rectParams;
	}

	/**
	 * topleft is a Gravity value; only the exact combination LEFT | BOTTOM triggers the override,
	 * which replaces topMargin so the bottom edge meets screenHeight (800 high, height 200: top
	 * 600). Any other value, BOTTOM alone included, keeps the caller's topMargin.
	 */
	public FrameLayout.LayoutParams buildGridParams(int leftMargin, int topMargin, int width,
			int height, int topleft)
	{
		gridParams = new FrameLayout.LayoutParams(width, height,
				Gravity.TOP | Gravity.LEFT);
		if (topleft == (Gravity.LEFT | Gravity.BOTTOM)) // bottom
			topMargin = screenHeight - height;
		gridParams.topMargin = topMargin;
		gridParams.leftMargin = leftMargin;
		return gridParams;
	}

	/**
	 * left, top, right and bottom are in mould units; displayWidth and displayHeight are the display
	 * size. Multiplying before dividing keeps precision: a mould x at half nMouldWidth maps to
	 * displayWidth/2.
	 */
	public FrameLayout.LayoutParams buildRelativeParams(int left, int top, int right, int bottom, int displayWidth,
			int displayHeight, int leftOffset, int topOffset)
	{
		// scale the mould coordinates to the display size
		int x = left * displayWidth / ActiveMeeting7Activity.nMouldWidth;
		// Each axis scales by its own mould dimension, so a mould of a different aspect ratio is
		// stretched to the display, not letterboxed.
		int y = top * displayHeight / ActiveMeeting7Activity.nMouldHeight;
		int width = (right - left) * displayWidth / ActiveMeeting7Activity.nMouldWidth;
		int height = (bottom - top) * displayHeight / ActiveMeeting7Activity.nMouldHeight;
		
		// A negative width or height (right < left or bottom < top) collapses the whole rectangle,
		// position included, to zero at the origin.
		if( width < 0 || height < 0 )
		{
			x = 0;
			y = 0;
			width = 0;
			height = 0;
		}
		
		// Logs the raw mould inputs, the display and mould sizes, and the scaled result.
		Log.i( "GetRelative_position2", "GetRelative_position2 x="+left + " y="+top + " w="+right + " h="+bottom
				+ " wD="+displayWidth+" hD="+ displayHeight + " nMouldWidth"+ ActiveMeeting7Activity.nMouldWidth + " nMouldHeight" + ActiveMeeting7Activity.nMouldHeight
				+" fx="+x + " fy="+y + " fw="+width + " fh="+height );
		
		FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(width, height,
				Gravity.TOP | Gravity.LEFT);
		// topOffset offsets only the vertical position.
		relativeParams.topMargin = y + topOffset;
		relativeParams.leftMargin = x;
		return relativeParams;
	}

	/**
	 * One two-thirds tile plus five one-third tiles. bottomMargin h/6 raises this centred tile to
	 * the top: at 800 px, (800 - 531) / 2 = 134, minus 133 gives a top of 1, covering the
	 * upper-left two thirds.
	 */
	public FrameLayout.LayoutParams leftTwoThirdsBottom()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(twoThirdsWidth,
				twoThirdsHeight ,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		params.bottomMargin = screenHeight / 6 ;
		return params;
	}

	/**
	 * leftThirdTop, centerThirdTop and rightThirdTop move centred thirds down by h/3 to form the
	 * bottom row; at 800 px the row starts near 267 + 266 = 533.
	 */
	public FrameLayout.LayoutParams leftThirdTop()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		params.topMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams centerThirdTop()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		params.topMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams rightThirdTop()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		params.topMargin = screenHeight / 3;
		return params;
	}

	/**
	 * rightThirdPlain stays in the middle row; rightThirdBottomEdge rises by h/3 into the
	 * top-right corner beside the two-thirds tile.
	 */
	public FrameLayout.LayoutParams rightThirdPlain()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return params;
	}

	public FrameLayout.LayoutParams rightThirdBottomEdge()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		params.bottomMargin = screenHeight / 3;
		return params;
	}

	/**
	 * A 3 x 3 grid in row order: entries 0 to 2 are raised by h/3 (top row), 3 to 5 centred, 6 to
	 * 8 lowered by h/3, and each row runs left, centre, right, so indexes 0..8 read left to right,
	 * top to bottom.
	 */
	public FrameLayout.LayoutParams[] thirdLayoutArray()
	{
		FrameLayout.LayoutParams[] arrLayout = new FrameLayout.LayoutParams[]{ leftThirdBottom(),
																			   centerThirdBottom(),
																			   rightThirdBottom(),
																			   leftThirdPlain(),
																			   centerThirdPlain(),
																			   rightThirdPlainTwo(),
																			   leftThirdTopAlt(),
																			   centerThirdTopAlt(),
																			   rightThirdTopAlt()
		};
		return arrLayout;
	}

	/**
	 * Index 0 is the large tile, 1 to 3 the bottom row, 4 the middle-right and 5 the top-right
	 * tile; labelRowArray uses the same order, so both must change together.
	 */
	public FrameLayout.LayoutParams[] thirdRowArray()
	{
		FrameLayout.LayoutParams[] arrLayout = new FrameLayout.LayoutParams[]{ leftTwoThirdsBottom(),
																				leftThirdTop(),
																				centerThirdTop(),
																				rightThirdTop(),
																				rightThirdPlain(),
																				rightThirdBottomEdge(),
		};
		return arrLayout;
	}

	/**
	 * Each label's vertical centre sits about 30 px below the top of the tile at the same index in
	 * thirdRowArray and 5 px right of its left edge.
	 */
	public FrameLayout.LayoutParams[] labelRowArray()
	{
		FrameLayout.LayoutParams[] arrLayout = new FrameLayout.LayoutParams[]{ leftLabelHalfBottom(),
																				leftLabelTopLow(),
																				centerLabelTop(),
																				rightLabelTop(),
																				rightLabelBottomLow(),
																				rightLabelBottomHalf(),
		};
		return arrLayout;
	}
	
	/**
	 * Labels for thirdLayoutArray in the same 3 x 3 order: centres at 30, h/3 + 30 and 2h/3 + 30
	 * from the top, 5 px into each column.
	 */
	public FrameLayout.LayoutParams[] labelGridArray()
	{
		FrameLayout.LayoutParams[] labelLayout = new FrameLayout.LayoutParams[]{ leftLabelDefault(),
																				  centerLabelHalfBottom(),
																				  rightLabelDefault(),
																				  leftLabelLow(),
																				  centerLabelLow(),
																				  rightLabelLowDefault(),
																				  leftLabelTopDefault(),
																				  centerLabelTopDefault(),
																				  rightLabelTopDefault()
		};
		return labelLayout;
	}

	/**
	 * CENTER_VERTICAL with bottomMargin h/2 - 30 puts the centre 30 px below the screen top; the
	 * label builders below follow the same rule, topMargin h/6 + 30 reaching 2h/3 + 30 and
	 * bottomMargin h/6 - 30 reaching h/3 + 30.
	 */
	public FrameLayout.LayoutParams leftLabelHalfBottom()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.bottomMargin = screenHeight / 2 - labelOffset  ;
		labelPos.leftMargin = 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams leftLabelTopLow()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.topMargin = screenHeight / 6 + labelOffset  ;
		labelPos.leftMargin = 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams centerLabelTop()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.topMargin = screenHeight / 6 + labelOffset  ;
		labelPos.leftMargin = screenWidth / 3 + 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams rightLabelTop()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.topMargin = screenHeight / 6 + labelOffset  ;
		labelPos.leftMargin = screenWidth / 3 * 2 + 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams rightLabelBottomLow()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.bottomMargin = screenHeight / 6 - labelOffset  ;
		labelPos.leftMargin = screenWidth / 3 * 2 + 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams rightLabelBottomHalf()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.bottomMargin = screenHeight / 2 - labelOffset  ;
		labelPos.leftMargin = screenWidth / 3 * 2 + 5;
		return labelPos;
	}

	/**
	 * This and the other Default methods delegate, so both label arrays share one position for
	 * each repeated cell.
	 */
	public FrameLayout.LayoutParams leftLabelDefault()
	{
		return leftLabelHalfBottom();
	}

	public FrameLayout.LayoutParams centerLabelHalfBottom()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.bottomMargin = screenHeight / 2 - labelOffset  ;
		labelPos.leftMargin = screenWidth / 3 + 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams rightLabelDefault()
	{
		return rightLabelBottomHalf();
	}

	public FrameLayout.LayoutParams leftLabelLow()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.bottomMargin = screenHeight / 6 - labelOffset ;
		labelPos.leftMargin = 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams centerLabelLow()
	{
		FrameLayout.LayoutParams labelPos = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		labelPos.bottomMargin = screenHeight / 6 - labelOffset ;
		labelPos.leftMargin = screenWidth / 3 + 5;
		return labelPos;
	}

	public FrameLayout.LayoutParams rightLabelLowDefault()
	{
		return rightLabelBottomLow();
	}

	public FrameLayout.LayoutParams leftLabelTopDefault()
	{
		return leftLabelTopLow();
	}

	public FrameLayout.LayoutParams centerLabelTopDefault()
	{
		return centerLabelTop();
	}

	public FrameLayout.LayoutParams rightLabelTopDefault()
	{
		return rightLabelTop();
	}

	/**
	 * Tiles for thirdLayoutArray: the same size and shifts as the thirdRowArray thirds, with the
	 * Bottom methods raising by h/3 into the top row, Plain centring, and TopAlt lowering into the
	 * bottom row.
	 */
	public FrameLayout.LayoutParams leftThirdBottom()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		params.bottomMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams centerThirdBottom()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		params.bottomMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams rightThirdBottom()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		params.bottomMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams leftThirdPlain()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		return params;
	}

	public FrameLayout.LayoutParams centerThirdPlain()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		return params;
	}

	public FrameLayout.LayoutParams rightThirdPlainTwo()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return params;
	}

	public FrameLayout.LayoutParams leftThirdTopAlt()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.LEFT | Gravity.CENTER_VERTICAL);
		params.topMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams centerThirdTopAlt()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		params.topMargin = screenHeight / 3;
		return params;
	}

	public FrameLayout.LayoutParams rightThirdTopAlt()
	{
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thirdWidthMinus,
				thirdHeightMinus,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		params.topMargin = screenHeight / 3;
		return params;
	}

	/**
	 * Four left insets whose vertical centres land at marginUnit, h/4 + marginUnit, h/2 +
	 * marginUnit and 3h/4 + marginUnit (24, 224, 424, 624 at 800 px), in the order
	 * leftBottomInset, leftLowerInset, leftTopInset, leftTopLowInset.
	 */
	public FrameLayout.LayoutParams leftBottomInset()
	{
		FrameLayout.LayoutParams leftbottomLayout = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftbottomLayout.bottomMargin  = screenHeight / 2 - marginUnit ;
		leftbottomLayout.leftMargin = marginUnit;
		return leftbottomLayout;
	}
	public FrameLayout.LayoutParams leftLowerInset()
	{
		FrameLayout.LayoutParams leftbottomLayout = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftbottomLayout.bottomMargin  = screenHeight / 4 - marginUnit ;
		leftbottomLayout.leftMargin = marginUnit;
		return leftbottomLayout;
	}

	public FrameLayout.LayoutParams leftTopInset()
	{
		FrameLayout.LayoutParams leftbottomLayout = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftbottomLayout.topMargin  = marginUnit;
		leftbottomLayout.leftMargin = marginUnit;
		return leftbottomLayout;
	}

	public FrameLayout.LayoutParams leftTopLowInset()
	{
		FrameLayout.LayoutParams leftbottomLayout = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
		leftbottomLayout.topMargin  = screenHeight / 4 + marginUnit;
		leftbottomLayout.leftMargin = marginUnit;
		return leftbottomLayout;
	}
	
	/**
	 * Same positions as leftBottomInset and leftTopInset; the right-hand pair below sits
	 * marginUnit past the vertical centre line, and each method stores its object in its field.
	 */
	public FrameLayout.LayoutParams getBottomLeftParams()
	{
		bottomLeftParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				Gravity.LEFT|Gravity.CENTER_VERTICAL);
		bottomLeftParams.bottomMargin = screenHeight / 2 - marginUnit;
		bottomLeftParams.leftMargin = marginUnit;
		return bottomLeftParams;
	}
	
	public FrameLayout.LayoutParams getTopLeftParams()
	{
		topLeftParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				Gravity.LEFT|Gravity.CENTER_VERTICAL);
		topLeftParams.topMargin  = marginUnit;
		topLeftParams.leftMargin = marginUnit;
		return topLeftParams;
	}
	
	public FrameLayout.LayoutParams getBottomRightParams()
	{
		bottomRightParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT,
					Gravity.LEFT|Gravity.CENTER_VERTICAL);
		bottomRightParams.bottomMargin = screenHeight / 2 - marginUnit ;
		bottomRightParams.leftMargin = screenWidth / 2 + marginUnit;
		return bottomRightParams;
	}
	
	public FrameLayout.LayoutParams getTopRightParams()
	{
		topRightParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT,
					Gravity.LEFT|Gravity.CENTER_VERTICAL);
		topRightParams.topMargin  = marginUnit ;
		topRightParams.leftMargin = screenWidth / 2 + marginUnit;
		return topRightParams;
	}
	
	/**
	 * pos is an absolute x offset in pixels from the left edge; the item's bottom edge sits on top
	 * of the bar, or on the screen bottom after hideBottomBar.
	 */
	public FrameLayout.LayoutParams bottomLeftAt( int pos )
	{
		FrameLayout.LayoutParams bottomLeftLay = new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.LEFT);
		bottomLeftLay.bottomMargin = bottomBarHeight ; 
		bottomLeftLay.leftMargin   = pos ; 
		return bottomLeftLay;
	}

}
