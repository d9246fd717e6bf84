package udf;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * Hive calls evaluate for each row; the first instance in the JVM loads ip_area.txt from the
 * default file system (relative to the HDFS home directory, or the working directory locally).
 */
public class FindIpArea extends UDF {
	/**
	 * Shared by all instances of this class in the JVM.
	 */
	private static FindArea fa;

	public FindIpArea()
	  {
		if(fa==null)
		{
			fa=new FindArea();
			fa.readFile(new Configuration(),"ip_area.txt");
		}
      }
	public String evaluate(String ip)
	    {
		return fa.getAreaByIp(ip);
		}

	 public static void main(String[] args) {
		FindIpArea fia=new FindIpArea();
		for(int i=0;i<args.length;i++)
			System.out.println(args[i]+"\t"+fia.evaluate(args[i]));
		}
	}
