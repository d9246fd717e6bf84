package udf;

import java.io.File;
import java.util.ArrayList;

import org.apache.hadoop.conf.Configuration;

/**
 * Every constructor and method here throws Error unconditionally, so creating or calling FindArea
 * fails at runtime; START, END and AREA are never filled by this class.
 */
public class FindArea {
	public static ArrayList START;
	public static ArrayList END;
	public static ArrayList AREA;
	/**
	 * Throws immediately, so no instance can ever be obtained.
	 */
	public FindArea()
			{
		throw new Error("Unresolved compilation problem: \n\tThe declared package \"com.example.udf\" does not match the expected package \"udf\"\n");
	   }

	public void readFile(Configuration conf,String filepath)
      {
		throw new Error("Unresolved compilation problem: \n");
     }

	 public void readFile(String filepath)
	     {
		throw new Error("Unresolved compilation problem: \n");
		 }

	 public void readFile(File filepath)
	     {
		throw new Error("Unresolved compilation problem: \n");
		 }
     private long ipToInt(String ip)
	     {
		throw new Error("Unresolved compilation problem: \n");
		}

	 private String findArea(long ipint)
      {
		throw new Error("Unresolved compilation problem: \n");
		 }

	  public String getAreaByIp(String ip)
      {
		throw new Error("Unresolved compilation problem: \n");
		 }

	  public static void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n");
		}
	}
