/*
 * Builds an in-memory table of IP ranges and answers which area an address falls in. Any readFile
 * overload opens a stream, from a Hadoop file system or a local file, and hands it to read. read
 * parses each line, turns both bounds into numbers with ipToInt, and appends them to the three
 * static lists. getAreaByIp converts its argument the same way and binary-searches those lists.
 * The lists are shared by every instance, so callers construct, then load, then query.
 */
package udf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;

/**
 * Loads an IP range table, one "startIp<TAB>endIp<TAB>area" a line ascending by start, into
 * START, END and AREA, and finds the area of an IP by binary search.
 */
public class FindArea {
	public static ArrayList START;
	public static ArrayList END;
	public static ArrayList AREA;
	/**
	 * The lists are static: a new FindArea starts a new table.
	 */
	public FindArea()
			{
		START=new ArrayList();
		END=new ArrayList();
		AREA=new ArrayList();
	   }

	public void readFile(Configuration conf,String filepath)
      {
		try {
			Path path=new Path(filepath);
			// getFileSystem picks the file system from the path's scheme or, failing that, the
			// configuration's default; an IOException is printed, and rows already added stay in
			// the table.
			read(path.getFileSystem(conf).open(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
     }

	 public void readFile(String filepath)
	     {
		readFile(new File(filepath));
		 }

	 public void readFile(File filepath)
	     {
		try {
			read(new FileInputStream(filepath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		 }

	 @SuppressWarnings("unchecked")
	 private void read(InputStream in) throws IOException
	     {
		BufferedReader br=new BufferedReader(new InputStreamReader(in,"UTF-8"));
		try {
			String line;
			while((line=br.readLine())!=null)
			{
				String[] fields=line.split("\t");
				// Lines with fewer than three tab-separated fields are skipped, and fields after
				// the third are ignored; a malformed address is stored as -1.
				if(fields.length<3)
					continue;
				START.add(ipToInt(fields[0]));
				END.add(ipToInt(fields[1]));
				AREA.add(fields[2]);
			}
		} finally {
			br.close();
		}
		 }

     private long ipToInt(String ip)
	     {
		if(ip==null)
			return -1;
		// The -1 limit keeps trailing empty parts, so "1.2.3." splits into four parts and the
		// empty one then fails isNumber.
		String[] parts=ip.split("\\.",-1);
		if(parts.length!=4)
			return -1;
		long l=0;
		for(String part:parts)
		{
			if(!Tools.isNumber(part) || part.length()>3)
				return -1;
			int octet=Integer.parseInt(part);
			if(octet>255)
				return -1;
			l=l*256+octet;
		}
		return l;
		}

	 private String findArea(long ipint)
      {
		int low=0;
		int high=START.size()-1;
		while(low<=high)
		{
			int mid=(low+high)>>>1;
			// Example: with starts [0,100,200] and ipint 150, the loop moves low to 2 and high to
			// 1, so high points at the range starting at 100.
			if((Long)START.get(mid)<=ipint)
				low=mid+1;
			else
				high=mid-1;
		}
		// high is the last range starting at or before ipint
		if(high>=0 && ipint<=(Long)END.get(high))
			return (String)AREA.get(high);
		// Reached for an empty table (high stays -1), an address below the first start, or one
		// past the end of its nearest range.
		return "";
		 }

	  public String getAreaByIp(String ip)
      {
		return findArea(ipToInt(ip));
		 }

	  public static void main(String[] args) {
		FindArea fa=new FindArea();
		// args[0] is the table path, and each later argument is an address to look up.
		fa.readFile(args[0]);
		for(int i=1;i<args.length;i++)
			System.out.println(args[i]+"\t"+fa.getAreaByIp(args[i]));
		}
	}
