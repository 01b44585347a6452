package li.netcat.print;

/**
 * Utility to extract the
 * current version ID.
 */
public class Version {
	private static final String VERSION = "1.1.3 evaluation";
	
	
	
	
	/**
	 * Gets current version string.
	 * @return Version string in form <tt>"a.b.c d"</tt> where <tt>abc</tt> are numbers and <tt>d</tt> is a <tt>'release'</tt> string.
	 */
	public static String getVersion(){return VERSION;}

	/**
	 * Prints the version.
	 * @param args Commandline arguments.
	 */
	public static void main(String[] args){
		// This prints the constant returned by getVersion, prefixed with "Version: ".
		System.out.println("Version: "+getVersion());		
	}
}
