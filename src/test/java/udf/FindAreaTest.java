/*
 * Checks that each of FindArea's three readFile overloads loads the same tab-separated range
 * table, then that lookups hit range endpoints and return an empty string for a gap or a
 * three-part address.
 */
package udf;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.hadoop.conf.Configuration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FindAreaTest {
	@Rule
	public TemporaryFolder tmp=new TemporaryFolder();

	@Test
	public void loadsTableEachWayAndLooksUpIps() throws Exception {
		File table=tmp.newFile("ip_area.txt");
		String lines="1.2.3.0\t1.2.3.255\tfirst\nnot a range\n1.2.5.0\t1.2.5.9\tsecond\n";
		Files.write(table.toPath(), lines.getBytes(StandardCharsets.UTF_8));
		for(int form=0;form<3;form++)
		{
			FindArea fa=new FindArea();
			if(form==0)
				fa.readFile(new Configuration(), table.getPath());
			else if(form==1)
				fa.readFile(table.getPath());
			else
				fa.readFile(table);
			assertEquals("first", fa.getAreaByIp("1.2.3.0"));
			assertEquals("second", fa.getAreaByIp("1.2.5.9"));
			assertEquals("", fa.getAreaByIp("1.2.4.1"));
			assertEquals("", fa.getAreaByIp("1.2.3"));
		}
	}
}
