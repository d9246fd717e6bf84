/*
 * Offers static helpers that the UDFs call directly. Most convert dates between text, Calendar and
 * epoch milliseconds, using the JVM's default time zone wherever no Locale or zone is given. The
 * rest are an in-place ascending bubble sort, a digit-only check that FindArea uses when it parses
 * addresses, and getFbfs, which maps a code to "1", "0" or "". main prints a few sample
 * conversions.
 */
package udf;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
	
	public static String nullToString(Object obj)
	{
		if(obj==null)
		{
			return "";
		}
		else
		{
			// Any non-null object that is not a String throws ClassCastException.
			return (String)obj;
		}
	}
	/**
	 * 将时间类型格式转换成long型
	 * @param date
	 * @param split_day
	 * @param split_hour
	 * @return
	 */
	public static long stringToDate(String date,String split_day,String split_hour)
	{
		long l=0;
		Calendar cal = Calendar.getInstance();
		// Clearing the milliseconds matters because cal.set below leaves the current instant's
		// milliseconds untouched.
		cal.set(Calendar.MILLISECOND, 0);
		// Expects "date time" split on a space; input without a space returns 0, and split_day and
		// split_hour are regular expressions.
		String[] dates = date.split(" ");
		if(dates.length>1)
		{
			String[] dt = dates[0].split(split_day);
			String[] hours = dates[1].split(split_hour);
			int year=Integer.valueOf(dt[0]).intValue();
			// Calendar months start at 0, so "10" becomes 9.
			int mon=Integer.valueOf(dt[1]).intValue()-1;
			int day=Integer.valueOf(dt[2]).intValue();
			int hour=Integer.valueOf(hours[0]).intValue();
			int min=Integer.valueOf(hours[1]).intValue();
			int second=Integer.valueOf(hours[2]).intValue();
			cal.set(year, mon, day, hour, min, second);
			l=cal.getTimeInMillis();
		}
		return l;
	}
	
	/**
	 * 将时间转成string类型
	 * @param ldate
	 * @return
	 * @throws ParseException 
	 */
	public static String longToString(long ldate) throws ParseException 
	{
		Calendar cal = Calendar.getInstance();
		String pattern="yyyy-MM-dd HH:mm:ss";
		// Formats in the default time zone, so the same millis print differently on machines set
		// to different zones.
		SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		cal.setTimeInMillis(ldate);
		return sdf.format(cal.getTime());
	}
	
	/**
	 * 将string类型转换为long
	 * @param date
	 * @param format
	 * @return
	 */
	public static long stringToLong(String date,String format)
	{
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			cal.setTime(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
			// Unparseable input returns 0 after printing the stack trace.
			return 0;
		}
		return cal.getTimeInMillis();
	}
	
	/**
	 * 将date格式转成标准type
	 * @param str
	 * @return
	 */
	public static String dateToLocal(String str)
	{
		String pattern="dd/MMM/yyyy:HH:mm:ss";
		String tar_pat="yyyy-MM-dd HH:mm:ss";
		// Locale.US lets English month abbreviations such as "Oct" parse whatever the default
		// locale is; "07/Oct/2010:21:02:36" becomes "2010-10-07 21:02:36", and a parse failure
		// returns "".
		SimpleDateFormat sour_sdf = new SimpleDateFormat(pattern,Locale.US);
		SimpleDateFormat tar_sdf= new SimpleDateFormat(tar_pat,Locale.US);
		Date dt;
		try {
			dt=sour_sdf.parse(str);
			return tar_sdf.format(dt);
			
		} catch (ParseException e) {
		}
		return "";

	}
	
	
	/**
	 * sort algorithem
	 * @param al
	 * @return
	 */
	public static ArrayList doSort(ArrayList<Long> al)
	{
		Long tmp;
		int length=al.size();
		// Each pass bubbles the largest remaining value to position i, so the list ends up sorted
		// ascending in place and is also returned; a null element fails on unboxing.
		for(int i=length-1;i>0;i--)
		{
			for(int j=0;j<i;j++)
			{
				if(al.get(j)>al.get(j+1))
				{
					tmp=al.get(j);
					al.set(j, al.get(j+1));
					al.set(j+1, tmp);
				}
			}
		}
		return al;
	}
	
	public static Calendar stringToCalendar(String date,String format) throws ParseException
	{
		SimpleDateFormat sdf=new SimpleDateFormat(format);
		Calendar c=Calendar.getInstance();
		c.setTime(sdf.parse(date));
		return c;
	}
	
	public static boolean isNumber(String number)
	{
		// Accepts one or more ASCII digits and nothing else, so "" and "12a" both give false.
		Pattern p = Pattern.compile("^[0-9]+$");
		Matcher matcher = p.matcher(number);
		if(matcher.find())
			return true;
		return false;
	}
	/**
	 * type为"1"时返回"1"，属于下列编号时返回"0"，否则返回""
	 * @param type
	 * @return
	 */
	public static String getFbfs(String type)
	{
		String[] wap=new String[18];

		wap[0]="6";
		wap[1]="10361";
		wap[2]="12557";
		wap[3]="10276";
		wap[4]="11471";
		wap[5]="11203";
		wap[6]="11306";
		wap[7]="11180";
		wap[8]="15882";
		wap[9]="11788";
		wap[10]="10178";
		wap[11]="22288";
		wap[12]="21360";
		wap[13]="10250";
		wap[14]="44";
		wap[15]="12000";
		wap[16]="23694";
		wap[17]="22325";
		
		String flag="";
		// null or an empty string falls through and returns "".
		if(type!=null && !type.equals(""))
		{
			if(type.equals("1"))
			{
				flag="1";
				return flag;
			}
			else
			{
				for(int i=0;i<wap.length;i++)
				{
					if(type.equals(wap[i]))
					{
						flag="0";
						return flag;
					}
				}
			}
		}
		return flag;
	}

	public static void main(String[] args) throws IOException, InterruptedException, ClassNotFoundException, ParseException {

		System.out.println(dateToLocal("07/Oct/2010:21:02:36"));
		// The result is not used.
		stringToDate(dateToLocal("07/Oct/2010:21:02:36"), "-",":");
		
		String tar_pat = "yyyy-MM-dd";
		String parse="yyyyMMdd";
		SimpleDateFormat sdf = new SimpleDateFormat(tar_pat);
		SimpleDateFormat sdf1 = new SimpleDateFormat(parse);
		System.out.println(sdf.format(sdf1.parse("20110401")));
		// Prints the date 24 hours before now.
		System.out.println(sdf.format(new Date().getTime()-24L*3600*1000));
		
		System.out.println(longToString(1298995200000L));
		
	}
	
	

}
