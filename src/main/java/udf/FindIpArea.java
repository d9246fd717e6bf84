package udf;

import org.apache.hadoop.hive.ql.exec.UDF;

/**
 * Hive calls evaluate for each row; here the constructor and evaluate both throw Error, so any
 * query using this function fails.
 */
public class FindIpArea extends UDF {
	/**
	 * Shared by all instances of this class in the JVM.
	 */
	private static FindArea fa;

	public FindIpArea()
	  {
		throw new Error("Unresolved compilation problem: \n\tThe declared package \"com.example.udf\" does not match the expected package \"udf\"\n");
      }
	public String evaluate(String ip)
	    {
		throw new Error("Unresolved compilation problem: \n");
		}

	 public static void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n");
		}
	}
