package isv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import isv.controller.ISV;
import isv.util.Computing;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The model jobs, headless (no frame, no status lines): reading traces and graphs, dependences,
 * limits, execution, DOALL, distance matrix and unimodular transformation.
 */
public class IterationSpaceJobsTest {

	static final String DATA = "test/isv.model.IterationSpace/";

	static IterationSpace read(String file, String matrix) throws Exception {
		// A null ISV gives the model alone, with no frame or status lines.
		IterationSpace md = new IterationSpace((ISV) null);
		md.readFile(new FileInputStream(DATA + file), matrix, null, false, true);
		return md;
	}

	static IterationSpace trace(String text, String varFilter, boolean filterScalar) throws Exception {
		IterationSpace md = new IterationSpace((ISV) null);
		md.readFile(new ByteArrayInputStream(text.getBytes()), null, varFilter, false, filterScalar);
		return md;
	}

	static int[] types(IterationSpace md) {
		// Type 0 is flow, 1 anti and 2 output, as the dependences test shows.
		int[] t = new int[3];
		for (int i = 0; i < md.e_s.cnt; i++)
			t[md.e_s.set[i].type]++;
		return t;
	}

	static Set nodes(IterationSpace md) {
		Set s = new HashSet();
		for (int i = 0; i < md.s_s.cnt; i++)
			s.add(md.s_s.set[i].x + "," + md.s_s.set[i].y + "," + md.s_s.set[i].z);
		return s;
	}

	/** A 2- and a 3-deep nest: nodes, flow dependences, dataflow levels. */
	@Test
	public void readsTraces() throws Exception {
		IterationSpace md = read("sample.isg", null);
		assertEquals(16, md.s_s.cnt);
		assertEquals(24, types(md)[0]);
		assertEquals(7, md.s_s.maxlev);
		assertEquals(2, md.getSpaceDimension());
		IterationSpace n3 = read("nest3.isg", null);
		assertEquals(27, n3.s_s.cnt);
		assertEquals(54, n3.e_s.cnt);
		assertEquals(3, n3.getSpaceDimension());
		assertEquals("k", n3.l_s.set[n3.l_s.outer].name);
	}

	/** .grf and .xml (with its DOCTYPE, offline) read back what was written. */
	@Test
	public void graphsRoundTrip() throws Exception {
		IterationSpace md = read("sample.isg", null);
		for (String ext : new String[] { ".grf", ".xml" }) {
			File f = File.createTempFile("isv", ext);
			IterationSpace back = new IterationSpace((ISV) null);
			if (ext.equals(".grf")) {
				md.writeGraph(f);
				back.readGraph(f);
			} else {
				md.writeXMLGraph(f);
				back.readXMLGraph(f);
			}
			assertEquals(ext, nodes(md), nodes(back));
			assertEquals(ext, 24, back.e_s.cnt);
			assertEquals(ext, 7, back.s_s.maxlev);
		}
	}

	/** Flow, anti and output dependences; filters; variable and scalar filters. */
	@Test
	public void dependences() throws Exception {
		// A(I) = A(I+1); S = A(I): anti A, output S, flow A->S none
		String t = "I i\n1 1\n1 R A 1 2\n1 W A 1 1\n1 W S\n2 2\n2 R A 1 3\n2 W A 1 2\n2 W S\n"
				+ "3 3\n3 R A 1 4\n3 W A 1 3\n3 W S\n";
		IterationSpace md = trace(t, null, false);
		// Iteration k reads A(k+1), which iteration k+1 then writes: 2 anti arcs over 3
		// iterations. S is written every time: 2 output arcs. The chain gives 3 levels.
		assertEquals("[0, 2, 2]", java.util.Arrays.toString(types(md)));
		assertEquals(3, md.s_s.maxlev);
		md.e_s.filterAnti = true;
		md.e_s.filterOutput = true;
		md.prepareExecution();
		// Without anti and output arcs nothing orders the iterations, so there is one level.
		assertEquals(1, md.s_s.maxlev);
		// The scalar filter drops S and its output arcs.
		assertEquals("[0, 2, 0]", java.util.Arrays.toString(types(trace(t, null, true))));
		// With the variable filter on S, only its arcs remain.
		assertEquals("[0, 0, 2]", java.util.Arrays.toString(types(trace(t, "S", false))));
	}

	/** Limits and the number of loops. */
	@Test
	public void limitsAndLoops() throws Exception {
		IterationSpace md = read("sample.isg", null);
		// 2 outer iterations × 4 inner = 8 nodes after resetSpace.
		md.outer.up = 2;
		md.resetSpace();
		assertEquals(8, md.maxSeqNode);
		assertEquals(5, md.s_s.maxlev);
		md = read("nest3.isg", null);
		md.selectSpace(2);
		// Two of the three loops remain: 3 × 3 = 9 nodes.
		assertEquals(9, md.s_s.cnt);
	}

	/** Partitions, DOALL verification, tasks. */
	@Test
	public void executionAndDoall() throws Exception {
		IterationSpace md = read("sample.isg", null);
		assertEquals(1, md.s_s.maxPart);
		md.middle.doall = true;
		md.verifyDOALL();
		assertFalse(md.validParallelization);
		md.middle.doall = false;
		md.outer.doall = true;
		md.verifyDOALL();
		assertFalse(md.validParallelization);
		// two independent chains: two partitions
		IterationSpace two = trace("I i\n1 1\n1 W A 1 1\n2 2\n2 W B 1 1\n3 3\n3 R A 1 1\n4 4\n4 R B 1 1\n", null, true);
		assertEquals(2, two.s_s.maxPart);
		assertEquals(2, two.s_s.maxlev);
	}

	/** The distance matrix guessed, checked, and the suggested transformation. */
	@Test(timeout = 20000)
	public void distanceMatrix() throws Exception {
		IterationSpace md = read("sample.isg", null);
		md.guessDistanceMatrix();
		assertEquals("0\t1\t0\n1\t0\t0\n", md.distance.print());
		assertTrue(md.DistanceMatrixReplace());
		md.distance.matrix("1 0 0");
		assertFalse(md.DistanceMatrixReplace());
		int[][] u = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };
		assertTrue(Computing.UT(2, 2, new int[][] { { 0, 1, 0 }, { 1, 0, 0 } }, u));
		// The transpose of the 2×2 block of u, with an identity third row and column.
		md.trans.matrix(u[0][0] + " " + u[1][0] + " 0 " + u[0][1] + " " + u[1][1] + " 0 0 0 1");
		assertTrue(md.UT());
		md.autoParallelize();
		assertEquals(3, md.currentDoallPattern);
		// an empty or zero matrix: the identity, and the search ends
		u = new int[3][3];
		assertTrue(Computing.UT(0, 3, null, u));
		assertTrue(Computing.UT(1, 3, new int[][] { { 0, 0, 0 } }, u));
		assertEquals(1, u[2][2]);
	}

	/** A valid skew, the same given at load, and a rejected reversal. */
	@Test
	public void unimodularTransformation() throws Exception {
		IterationSpace md = read("sample.isg", null);
		md.trans.matrix("1 1 0 0 1 0 0 0 1");
		assertTrue(md.UT());
		// The skew i' = i + j maps i, j in 1..4 to i' in 2..8.
		assertEquals(2, md.outer.low);
		assertEquals(8, md.outer.up);
		assertEquals(24, md.e_s.cnt);
		IterationSpace atLoad = read("sample.isg", "1 1 0 0 1 0 0 0 1");
		assertEquals(nodes(md), nodes(atLoad));
		assertEquals(24, atLoad.e_s.cnt);
		IterationSpace rev = read("sample.isg", null);
		Set before = nodes(rev);
		rev.trans.matrix("-1 0 0 0 1 0 0 0 1");
		assertFalse(rev.UT());
		assertEquals(before, nodes(rev));
	}
}
