/*
 * Runs JUnit 3 checks against the sample files in the directory test/isv.model.IterationSpace.
 * setUp lists that directory's .isg and .grf files once and keeps their absolute base paths,
 * without suffix, in static lists. testReadFile loads each .isg base through
 * IterationSpace.readFile. testReadIterations and testReadEdges take each .grf base and open that
 * base plus ".isg" through readIterations and readEdges. Each of the three builds a fresh
 * IterationSpace with no controller and asserts that the counts it reads are above zero.
 */
package isv.model.test;

import isv.controller.ISV;
import isv.model.Edges;
import isv.model.IterationSpace;
import isv.model.Iterations;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import junit.framework.TestCase;

public class IterationSpaceTest extends TestCase {
	/**
	 * Static so that the lists survive across test methods: JUnit 3 makes a new TestCase instance
	 * for each test method, and setUp fills each list only while it is still null.
	 */
	private static ArrayList listed_isg_files = null;
	private static ArrayList listed_grf_files = null;
	/**
	 * Returns absolute paths with the suffix cut off, for plain files only; for example,
	 * "loop.isg" in that directory becomes "<absolute dir>/loop", while a subdirectory named
	 * "x.isg" is skipped.
	 */
	private static ArrayList listContents(File dir, String suffix) {
		ArrayList listed_files = new ArrayList();
		String [] files = dir.list();
		// File.list gives null when the directory is missing or is not a directory; the empty list
		// then makes every loop over it run zero times, so the tests pass without reading
		// anything.
		if(files==null)
			return listed_files;
		for(int i=0;i<files.length;i++){
			File f;
			f = new File(dir,files[i]);
			if ( !f.isDirectory() && files[i].endsWith(suffix) ) {
				// indexOf finds the first occurrence, so "a.isg.isg" yields the base "a"; the
				// endsWith check above guarantees that the suffix is present.
				String n = files[i].substring(0,files[i].indexOf(suffix));
				listed_files.add(dir.getAbsolutePath()+File.separator+n);
			}
		}
		return listed_files;
	}

	private void nodiff(String output_file, String expected_output_file) {
		String input=null, output=null;

		try {
			BufferedReader inputReader = 
				new BufferedReader(new FileReader(new File(output_file)));
			BufferedReader expectedReader = 
				new BufferedReader(new FileReader(new File(expected_output_file)));

			try {
				boolean nodiff = true;
				int lineNumber = 0;
				String inputLine = inputReader.readLine();
				String expectedLine = expectedReader.readLine();
				while(inputLine!=null && expectedLine!=null) {
					lineNumber++;
					if( !inputLine.equalsIgnoreCase(expectedLine) ) {
						System.out.println(output_file+"@"
								+lineNumber+":"+inputLine);
						System.out.println("--------------------------------");
						System.out.println(expected_output_file+"@"+lineNumber+":"+expectedLine);
						nodiff = false;
						break;
					}
					inputLine = inputReader.readLine();
					expectedLine = expectedReader.readLine();
				}
				assertTrue("output matches input",nodiff);
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// The scans run from the working directory and only on the first setUp; later test methods
		// reuse the cached lists.
		if(listed_isg_files==null)
			listed_isg_files = listContents(new File("test/isv.model.IterationSpace"),".isg");
		if(listed_grf_files==null)
			listed_grf_files = listContents(new File("test/isv.model.IterationSpace"),".grf");
	}

	public void testFinalize() {
	}

	public void testIterationSpaceApplet() {
	}

	public void testIterationSpaceISV() {
	}

	public void testIterationSpaceIterationSpaceISV() {
	}
	public void testReadFile() {
		for(int i=0;i<listed_isg_files.size();i++) {
			String n = (String)listed_isg_files.get(i);
			// Each file gets its own model, so counts from one file never add to the next.
			IterationSpace md = new IterationSpace((ISV)null);

			try {
				// Exceptions are printed and not rethrown, so the loop still reaches the count
				// assertions for this file.
				md.readFile(new FileInputStream(new File(n+".isg")),null,null,false,false);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch(Exception e) {
				e.printStackTrace();
			}

			System.out.println("ReadFile: "+n+".isg");
			System.out.println("ReadFile: there are "+md.i_s.cnt+" iterations.");
			System.out.println("ReadFile: there are "+md.s_s.cnt+" space nodes.");
			// Both counts must be positive: at least one iteration and at least one space node.
			assertTrue("non-empty iteration space",md.i_s.cnt>0);
			assertTrue("non-empty iteration space",md.s_s.cnt>0);
		}
	}

	public void testDistanceMatrixReplace() {
	}

	public void testGuessDistanceMatrix() {
	}

	public void testGetSpaceDimension() {
	}

	public void testSetupXYZNode() {
	}

	public void testPlaneDefined() {
	}

	public void testInPlaneint() {
	}

	public void testInPlaneintintintintint() {
	}

	public void testInPolygon() {
	}

	public void testCheckLoopSteps() {
	}

	public void testNormalizeLoops() {
	}

	public void testResetBoundaries() {
	}

	public void testDisplayBoundaries() {
	}

	public void testAddVert() {
	}

	public void testAddCoordinates() {
	}

	public void testSetSpace() {
	}

	public void testCalcDependence() {
	}

	public void testRecalcDependence() {
	}

	public void testPrepareExecution() {
	}

	public void testAllocXYZNodes() {
	}

	public void testResetPlane() {
	}

	public void testReportExecution() {
	}

	public void testSelectSpace() {
	}

	public void testCheckCorrectness() {
	}

	public void testUT() {
	}

	public void testTransform() {
	}

	public void testResetSpace() {
	}

	public void testInSpace() {
	}

	public void testGcd3() {
	}

	public void testGcd() {
	}

	public void testDrawPlaneGraphics() {
	}

	public void testDrawPlanePostScript() {
	}

	public void testDrawMeshGridGraphics() {
	}

	public void testDrawMeshGridPostScript() {
	}

	public void testDrawOnePolygonGraphicsintintintintboolean() {
	}

	public void testDrawOnePolygonPostScriptintintintintboolean() {
	}

	public void testPaintAxGraphicsStringintintintint() {
	}

	public void testPaintAxPostScriptStringintintintint() {
	}

	public void testPaintAxisGraphics() {
	}

	public void testPaintAxisPostScript() {
	}

	public void testPaintGridGraphics() {
	}

	public void testPaintGridPostScript() {
	}

	public void testPlaneNumber() {
	}

	public void testPaintEdgePostScriptint() {
	}

	public void testPaintEdgeGraphicsint() {
	}

	public void testIsOnEdge() {
	}

	public void testClickEdge() {
	}

	public void testClickNode() {
	}

	public void testFindNodeintintint() {
	}

	public void testFindNodeint() {
	}

	public void testFindTransformedNodeintintint() {
	}

	public void testFindTransformedNodeint() {
	}

	public void testAddEdge() {
	}

	public void testLevelNodes() {
	}

	public void testFirst_free_partition() {
	}

	public void testMerge_partitions() {
	}

	public void testPartitioning() {
	}

	public void testVerifyDOALL() {
	}

	public void testAutoParallelize() {
	}

	public void testSetBlinkEdges() {
	}

	public void testIsClippingNode() {
	}

	public void testSortingNodes() {
	}

	public void testPaintGraphics() {
	}

	public void testPaintPostScript() {
	}

	public void testFindBB() {
	}

	public void testReadIterations() {
		// The bases come from the .grf listing, but the file opened is base plus ".isg", so each
		// listed .grf needs an .isg of the same base next to it.
		for(int i=0;i<listed_grf_files.size();i++) {
			String n = (String)listed_grf_files.get(i);
			IterationSpace md = new IterationSpace((ISV)null);
			md.readIterations(new File(n+".isg"));
			// readIterations leaves its result in the model's i_s field, and the assertion checks
			// that field's count.
			Iterations iterations = md.i_s;
			System.out.println("ReadIterations: "+n+".isg");
			System.out.println("ReadIterations: there are "+iterations.cnt+" iterations.");
			assertTrue("non-empty iteration space",iterations.cnt>0);
		}
	}

	public void testReadEdges() {
		for(int i=0;i<listed_grf_files.size();i++) {
			String n = (String)listed_grf_files.get(i);
			IterationSpace md = new IterationSpace((ISV)null);
			md.readEdges(new File(n+".isg"));
			// readEdges leaves its result in the model's e_s field; the check needs at least one
			// edge.
			Edges edges = md.e_s;
			System.out.println("ReadEdges: "+n+".isg");
			System.out.println("ReadEdgess: there are "+edges.cnt+" edges.");
			assertTrue("non-empty iteration space",edges.cnt>0);
		}
	}

	public void testReadGraph() {
	}

	public void testSetDocumentLocator() {
	}

	public void testStartDocument() {
	}

	public void testEndDocument() {
	}

	public void testStartElement() {
	}

	public void testEndElement() {
	}

	public void testCharacters() {
	}

	public void testIgnorableWhitespace() {
	}

	public void testProcessingInstruction() {
	}

	public void testReadXMLGraph() {
	}

	public void testWriteGraph() {
	}

	public void testAddProperty() {
	}

	public void testWriteXMLConfig() {
	}

	public void testWriteXMLGraph() {
	}

}
