/*
 * Text shape whose first point is the top-left corner and whose second point getBounds recomputes
 * from the measured text, so every path through drawing, hit testing and bounds expects at least
 * two points. Drawing paints the text in the frame color with a baseline derived from those
 * bounds, then lets the base class add the selection frame. serialize extends the base layout with
 * a 60-byte font record before the point count and appends the text as UTF-16LE, escaped so that
 * no zero byte appears before a five-byte terminator. deserialize reverses this, takes the text
 * size from the font height and unescapes the trailing bytes.
 */
package com.gallelor.android.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class TextShape extends Shape {
	private String text;
	private String logTag = "GText";
	/**
	 * Pixel size shared by draw and getBounds, so measurement and painting stay consistent.
	 */
	private int textSize = 14; 
	FontInfo font = new FontInfo();
	
	/**
	 * Font record sent on the wire. toBytes packs five ints little-endian at offsets 0-19, the
	 * eight single-byte flags at 20-27 and faceName from offset 28, for 60 bytes; a faceName
	 * longer than 32 bytes makes the copy throw.
	 */
	class FontInfo
	{
		long height = 14;//高 
		long width = 0; //宽
		long escapement = 0;//偏移量
		long orientation = 0;
		long weight = 400;//磅值
		byte italic = 0;//是否斜体       
		byte underline = 0;//是否有下划线   
		byte strikeOut = 0;//是否有删除线  
		byte charSet = 0;
		byte outPrecision = 1;//输出精度
		byte clipPrecision = 5;//裁剪精度
		byte quality = 0;//输出质量 DEFAULT_QUALITY	
		byte pitchAndFamily = 0;//间距和族
		byte[] faceName = new byte[32];

		
		public FontInfo()
		{
			// The default face name is shorter than 32 bytes, so the rest of the record stays
			// zero-padded.
			this.faceName = "Tahoma".getBytes();
		}
		
		public FontInfo(long height, long width, long escapement, long orientation, long weight, byte italic, byte underline,
				byte strikeOut, byte charSet, byte outPrecision, byte clipPrecision, byte quality, byte pitchAndFamily, 
				byte[] faceName) 
		{
			super();
			this.height = height;
			this.width = width;
			this.escapement = escapement;
			this.orientation = orientation;
			this.weight = weight;
			this.italic = italic;
			this.underline = underline;
			this.strikeOut = strikeOut;
			this.charSet = charSet;
			this.outPrecision = outPrecision;
			this.clipPrecision = clipPrecision;
			this.quality = quality;
			this.pitchAndFamily = pitchAndFamily;
			this.faceName = faceName;
		}

		public byte[] toBytes()
		{
			byte[] res = new byte[60];
			System.arraycopy(Shape.intToBytes((int)height), 0, res, 0, 4);
			System.arraycopy(Shape.intToBytes((int)width), 0, res, 4, 4);
			System.arraycopy(Shape.intToBytes((int)escapement), 0, res, 8, 4);
			System.arraycopy(Shape.intToBytes((int)orientation), 0, res, 12, 4);
			System.arraycopy(Shape.intToBytes((int)weight), 0, res, 16, 4);
			res[20] = italic;
			res[21] = underline;
			res[22] = strikeOut;
			res[23] = charSet;
			res[24] = outPrecision;
			res[25] = clipPrecision;
			res[26] = quality;
			res[27] = pitchAndFamily;
			System.arraycopy(faceName, 0, res, 28, faceName.length);
			return res;
		}
		
		@Override
		public String toString()
		{
			return "LOGFONT [lfHeight=" + height + ", lfWidth=" + width + ", lfEscapement=" + escapement + ", lfOrientation=" + orientation
					+ ", lfWeight=" + weight + ", lfItalic=" + italic + ", lfUnderline=" + underline + ", lfStrikeOut="
					+ strikeOut + ", lfCharSet=" + charSet + ", lfOutPrecision=" + outPrecision + ", lfClipPrecision="
					+ clipPrecision + ", lfQuality=" + quality + ", lfPitchAndFamily=" + pitchAndFamily + ", lfFaceName="
					+ Arrays.toString(faceName) + "]";
		}
	}

	public TextShape() {
		super();
		// The line width is stored in the shared style.
		setLineWidth(8);
		
	}

	@Override
	public void draw(Canvas canvas) {
		try {
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(style.getFrameColor());
			p.setTextSize(textSize);
			p.setAntiAlias(true);
			if (xfermode != null){
				p.setXfermode(xfermode);
			}
			RectF bounds = this.getBounds();
			if(!bounds.isEmpty()){
				// The baseline sits a quarter of the box height above its bottom edge.
				canvas.drawText(text, bounds.left-1, bounds.bottom - bounds.height()/4, p); //adjust the pixel to make text in the right position
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.draw(canvas);
	}

	@Override
	public Boolean hitTest(PointF point) {
		return (Boolean)getBounds().contains(point.x, point.y);
	}

	@Override
	public RectF getBounds() {
		if(text != null && !text.equals("")) {
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			p.setColor(style.getFrameColor());
			p.setTextSize(textSize);
			
			Rect rect1 = new Rect();
			p.getTextBounds(text, 0, text.length(), rect1);
			
			RectF rect = new RectF(rect1);
			rect.inset(-10, -5);
			rect.offsetTo(points.get(0).x, points.get(0).y);
			points.set(1, new PointF(rect.right, rect.bottom));
			
			return new RectF(points.get(0).x, points.get(0).y, points.get(1).x, points.get(1).y);
		}
		
		return new RectF(0, 0, 0, 0);
	}

	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public int serialize(byte[] msg) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream  dout = new DataOutputStream(bout);
		
		int cur = 0;
		
		try {
			dout.write(intToBytes(rgbToBgr(style.getFrameColor())));
			cur += 4;
			dout.write(style.getFrameStyle());
			cur += 1;
			dout.write(style.getFrameWidth());
			cur += 1;
			dout.write(intToBytes(rgbToBgr(style.getFillColor())));
			cur += 4;
			dout.write(style.getFillStyle());
			cur += 1;
			// The font record sits between the style bytes and the point count, which is why
			// deserialize expects the points after byte 75.
			dout.write(font.toBytes(), 0, 60);
			cur += 60;

			dout.write(intToBytes(points.size()));
			cur += 4;
			
			for (int i = 0; i < points.size(); ++i) {
				int point = 0;
				int x = points.get(i).x >= 0 ? (int)points.get(i).x : (((int)points.get(i).x + 65536) & 0x0000FFFF);
				int y = points.get(i).y >= 0 ? (int)points.get(i).y : ((int)points.get(i).y + 65536);
				point = x | (y << 16);
				dout.write(intToBytes(point));
				cur += 4;
			}
			
			// without text one byte is counted but not written; the copy below leaves the last byte out
			if(text == null || text.equals("")){
				cur += 1;
			}
			else{
				// UTF-16LE gives two bytes per character, with zero high bytes for ASCII, which
				// escapeBytes replaces so the text holds no zero byte.
				byte[] textByte = text.getBytes("UTF-16LE");
				byte[] target = escapeBytes(textByte, textByte.length);
				// A null result means the encoded text exceeded the escape limit; it is then
				// counted as a single byte, like missing text.
				if(target==null)
				{
					cur += 1;
				}
				else 
				{
					dout.write(target);
					cur += target.length;
				} 
			}
			
			System.arraycopy(bout.toByteArray(), 0, msg, 0, cur-1);
			
			dout.close();
			bout.close();
			
		} catch(IOException e) {
			e.printStackTrace();
		}
		
		
		return cur;
	}
	
	@Override
	public int getByteSize(){
		int size = (points.size() + 3) * 4 + 3 + 60;
		if(text == null){
			size += 1;
		}else{
			try {
				byte[] textByte = text.getBytes("UTF-16LE");
				byte[] target = escapeBytes(textByte, textByte.length);
				if(target==null)size += 1;
				else size += target.length;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return size;
	}
	
	@Override
	public void deserialize(int ownerID, int seqNo, int type, int mode, byte[] body, int bodyLen) {
		byte[] temp = new byte[4];
		
		ByteArrayInputStream bin = new ByteArrayInputStream(body);
		DataInputStream din = new DataInputStream(bin);
		
		int frameStyle, frameWidth, fillStyle;
		int frameColor = 0, fillColor = 0;
		
		long height = 0;
		long width = 0;
		long escapement =0;
		long orientation = 0;
		long weight = 0;
		byte italic = 0;
		byte underline = 0;
		byte strikeOut = 0;
		byte charSet = 0;
		byte outPrecision = 0;
		byte clipPrecision = 0;
		byte quality = 0;
		byte pitchAndFamily = 0;
		byte[] faceName = new byte[32]; 
		
		try {
			//style
			din.read(temp);
			frameColor = readIntLittleEndian(temp);
			frameStyle = din.read();
			frameWidth = din.read();
			
			//text_style
			din.read(temp);
			fillColor = readIntLittleEndian(temp);
			fillStyle = din.read();
					
			//文本属性
			din.read(temp);
			height = readIntLittleEndian(temp);
			din.read(temp);
			width =  readIntLittleEndian(temp);
			din.read(temp);
			escapement = readIntLittleEndian(temp);
			din.read(temp);
			orientation = readIntLittleEndian(temp);
			din.read(temp);
			weight = readIntLittleEndian(temp);
			
			italic = din.readByte();
			underline = din.readByte();
			strikeOut = din.readByte();
			charSet = din.readByte();
			outPrecision = din.readByte();			
			clipPrecision = din.readByte();					
			quality = din.readByte();				
			pitchAndFamily = din.readByte();				
			din.read(faceName);
			Log.d(logTag, "height="+height+",width="+width+",weight="+weight);		
			//font
			font = new FontInfo(height, width, escapement, orientation, weight, italic, underline, strikeOut
					, charSet, outPrecision, clipPrecision, quality, pitchAndFamily, faceName);
			
			// The absolute value keeps the size positive when the received height is negative.
			textSize = (int) Math.abs(height);
			
			
			//points
			din.read(temp);
			int size = Math.min(readIntLittleEndian(temp), din.available() / 4);
			
			while (points.size() != 0) {
				points.remove(0);
			}
			
			// Offset where the point data ends and the text begins: 11 style bytes, 60 font bytes
			// and the 4-byte count.
			int pointBytes = 72+3;
			for (int i = 0; i < size; i++) {
				din.read(temp);
				pointBytes +=4;
				int point = readIntLittleEndian(temp);
				
				PointF tempP = new PointF((point & 0x0000FFFF), ((point >> 16) & 0x0000FFFF));
				points.add(tempP);
			}
			
			// The text is copied straight from body after the points; e.g. two points put it at
			// offset 83, and bodyLen 100 leaves 17 escaped bytes.
			int textBytes = Math.min(bodyLen, body.length) - pointBytes;
			// With at most one text byte the text is not read and keeps its old value.
			if(textBytes>1) {
				byte target[] = new byte[textBytes];		
				System.arraycopy(body, pointBytes, target, 0, target.length);

				int len = target.length;
				byte utf16Bytes[] = unescapeBytes(target, len);
				text = new String(utf16Bytes, "UTF-16LE");
			}
			
			din.close();
			bin.close();
			
		} catch(IOException e) {
			e.printStackTrace();
			return;
		}

		Log.i("GText", "onNetData:crFrame=" + frameColor + ",lineWidth=" + frameWidth);
		this.style.setFrameColor(bgrToRgb(frameColor));
		this.style.setFrameStyle(frameStyle);
		this.style.setFrameWidth(frameWidth);
		this.style.setFillColor(bgrToRgb(fillColor));
		this.style.setFillStyle(fillStyle);
		this.style.setType(type);
		this.style.setMode(mode);
		this.style.setEditMode(modeNone);   //modeNone==0
		this.style.setOwnerId(ownerID);
		this.style.setSeqNo(seqNo);
		
		return;
	}
	
	//解转义 字符去0
	byte[] unescapeBytes(byte[] src, int src_size)
	{
		int i = 0;
		int size = src_size*3+1;
		
		if(src_size > size) 
		{
			return null;
		}
		
		byte target[] = new byte[size];
		for(i=0;i<target.length;i++)
		{
			target[i] = (byte)0x00;
		}
		i=0;
		int loc = 0;
		
		while(i<src_size)
		{
			if(src[i] == (byte)0xff&&i!=src_size-1&&src[i+1]==(byte)0xff)
			{
				target[loc] = (byte)0x00;
				loc+=1;
				i+=2;
			}
			else
			{
				if(src[i] == (byte)0xfe&&i!=src_size-1&&src[i+1]==(byte)0xfe)
				{
					target[loc] = (byte)0xff;
					loc+=1;
					i+=2;
				}
				else
				{
					target[loc] = (byte)src[i];
					loc+=1;
					i+=1;
				}
			}
		}
		// Trimming to even length and dropping trailing zero pairs removes the decoded terminator;
		// e.g. 41 FF FF FF FF FF FF decodes to 41 00 00 00, then trims to 41 00, the text "A".
		// Genuine trailing NUL characters are removed as well.
		loc -= loc % 2;
		while (loc > 1 && target[loc-1] == '\0'&&target[loc-2] == '\0') {loc-=2;}
		byte RState[];
		if(loc%2 == 0) RState = new byte[loc];
		else RState = new byte[loc+1];
		
		System.arraycopy(target, 0, RState, 0, loc);
		if(loc%2 != 0) RState[RState.length-1]='\0';
		
		return RState;
	}
	
	// 转义 字符补0
	byte[] escapeBytes(byte[] src, int src_size)
	{
		if(src_size > 102400) 
		{
			return null;
		}
		byte target[] = new byte[src_size*2+5];
		
		for(int i=0;i<target.length;i++)
		{
			target[i] = (byte)0x00;
		}
		int loc = 0;
		for(int i=0;i<src_size;i++)
		{
			if(src[i] == (byte)0x00)
			{
				target[loc] = (byte)0xff;
				loc+=1;
				target[loc] = (byte)0xff;
				loc+=1;
			}
			else if(src[i] == (byte)0xff)
			{
			    target[loc] = (byte)0xfe;
			    loc+=1;
			    target[loc] = (byte)0xfe;
			    loc+=1;
			}
			else
			{
			    target[loc] = src[i];
			    loc+=1;
			}
		}
		
		// terminator
		target[loc++] = (byte)0xff;
		target[loc++] = (byte)0xff;
		target[loc++] = (byte)0xff;
		target[loc++] = (byte)0xff;
		target[loc++] = (byte)0x00;
		byte RState[] = new byte[loc];
		
		System.arraycopy(target, 0, RState, 0, loc);
		
		return RState;
	}

}
