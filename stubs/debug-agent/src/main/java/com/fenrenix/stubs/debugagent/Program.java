/*
 * STAND-IN (part of stubs/debug-agent): the model of a 2200 program that the debug agent stand-in runs, made from
 * its C source. It knows a small subset of C, enough to step through a program in the debugger:
 *   - declarations "int name;", "int name = expr;", "int name[n] = {a, b, ...};", "char name[] = "text";"
 *     (outside functions: globals; inside: locals, set when the function is entered);
 *   - functions "type name(...) {" ... "}" (the first is block 1, and so on; "main" starts the program);
 *   - statements: "name = expr;", "name[i] = expr;", "name += expr;" (and -=, *=), "name++;", "name--;",
 *     "f();" for a function of the program, "task_start(f);" (runs f in a new task), "return;",
 *     "while (cond) {" ... "}", "if (cond) {" ... "}"; any other line (printf ...) does nothing.
 * Expressions: integers, variables, name[i], + - * / % and parentheses, comparisons < <= > >= == !=.
 * Dividing by zero and a subscript out of range are the program's errors. Variables have word addresses (globals
 * from 01000 octal, the locals of a frame from 02000 + 0100 * its depth in the task's stack), so the
 * memory of the program can be dumped.
 */
package com.fenrenix.stubs.debugagent;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Program {

	/** an error of the running program: a contingency (TRAP CONDITION) or an error message and a stop */
	static class ProgramError extends RuntimeException {
		final boolean contingency;

		ProgramError(boolean contingency, String message) {
			super(message);
			this.contingency = contingency;
		}
	}

	/** a variable: an integer, an integer array or a string */
	public static class Var {
		final String name;
		final boolean string;
		final int[] ints;
		String text;
		int address;

		Var(String name, boolean string, int size) {
			this.name = name;
			this.string = string;
			this.ints = new int[size];
			this.text = "";
		}

		boolean isArray() {
			return !string && ints.length > 1;
		}

		int words() {
			return string ? Math.max(1, (text.length() + 3) / 4) : ints.length;
		}

		/** the 36-bit word i of the variable (strings: four 9-bit characters a word) */
		long word(int i) {
			if (!string)
				return ints[i] & 0777777777777L;
			long w = 0;
			for (int c = 0; c < 4; c++)
				w = (w << 9) | (4 * i + c < text.length() ? text.charAt(4 * i + c) & 0777 : 0);
			return w;
		}

		public String value() {
			return string ? text : Integer.toString(ints[0]);
		}
	}

	static class Function {
		final String name;
		final int block;
		final int header;
		int end;
		final List<String[]> decls = new ArrayList<>();

		Function(String name, int block, int header) {
			this.name = name;
			this.block = block;
			this.header = header;
		}
	}

	/** one active call of a function */
	public class Frame {
		final Function fn;
		int line;
		final int callLine;
		final Map<String, Var> vars = new LinkedHashMap<>();

		Frame(Function fn, int callLine, int base) {
			this.fn = fn;
			this.callLine = callLine;
			this.line = nextExec(fn.header);
			for (String[] d : fn.decls)
				base = declare(vars, d, base);
		}

		public String procedure() {
			return fn.name.toUpperCase();
		}

		public int line() {
			return line;
		}
	}

	private static final Pattern DECL = Pattern
			.compile("(?:static\\s+)?(int|long|short|char)\\s+(\\w+)\\s*(?:\\[\\s*(\\d*)\\s*\\])?\\s*(?:=\\s*(.+?))?\\s*;");
	private static final Pattern FUNC = Pattern.compile("[\\w\\s\\*]*?\\b(\\w+)\\s*\\([^;]*\\)\\s*\\{?");
	private static final Pattern TOKEN = Pattern.compile("\\s*(\\d+|\\w+|==|!=|<=|>=|[-+*/%()<>\\[\\]])");

	final String source;
	final String element;
	final String workFile;
	final String[] lines;
	final LinkedHashMap<String, Function> functions = new LinkedHashMap<>();
	final LinkedHashMap<String, Var> globals = new LinkedHashMap<>();
	final TreeSet<Integer> executable = new TreeSet<>();
	/** the line of a while or if statement to the line of its closing brace, and back for while */
	final Map<Integer, Integer> blockEnd = new HashMap<>(), loopStart = new HashMap<>();

	/** reads the C source; the program's element is its file name without extension, in the work file given */
	public static Program load(Path sourceFile, String workFile) throws IOException {
		String name = sourceFile.getFileName().toString();
		int dot = name.lastIndexOf('.');
		return new Program(new String(Files.readAllBytes(sourceFile), StandardCharsets.ISO_8859_1),
				(dot < 0 ? name : name.substring(0, dot)).toUpperCase(), dot < 0 ? "" : name.substring(dot + 1).toUpperCase(),
				workFile);
	}

	Program(String text, String element, String version, String workFile) {
		this.element = element;
		this.workFile = workFile;
		this.source = element + (version.isEmpty() ? "" : "/" + version);
		lines = ("\n" + text).split("\r?\n", -1);
		ArrayList<int[]> open = new ArrayList<>(); // {line, kind: 0 function, 1 while, 2 if, 3 other}
		Function fn = null;
		int base = 01000;
		for (int n = 1; n < lines.length; n++) {
			String t = code(n);
			if (t.isEmpty())
				continue;
			Matcher d = DECL.matcher(t);
			if (d.matches() && (fn == null || open.isEmpty())) {
				base = declare(globals, new String[] { d.group(1), d.group(2), d.group(3), d.group(4) }, base);
				continue;
			}
			if (d.matches()) {
				fn.decls.add(new String[] { d.group(1), d.group(2), d.group(3), d.group(4) });
				continue;
			}
			Matcher f = FUNC.matcher(t);
			if (open.isEmpty() && f.matches() && !t.startsWith("while") && !t.startsWith("if")) {
				fn = new Function(f.group(1), functions.size() + 1, n);
				functions.put(fn.name, fn);
				if (t.endsWith("{"))
					open.add(new int[] { n, 0 });
				continue;
			}
			if (t.equals("{") && fn != null && open.isEmpty()) {
				open.add(new int[] { n, 0 });
				continue;
			}
			if (t.startsWith("}") && !open.isEmpty()) {
				int[] o = open.remove(open.size() - 1);
				if (o[1] == 0) {
					fn.end = n;
					executable.add(n);
				} else if (o[1] <= 2) {
					blockEnd.put(o[0], n);
					if (o[1] == 1) {
						loopStart.put(n, o[0]);
						executable.add(n);
					}
				}
				continue;
			}
			if (t.endsWith("{"))
				open.add(new int[] { n, t.startsWith("while") ? 1 : t.startsWith("if") ? 2 : 3 });
			if (fn != null && !open.isEmpty())
				executable.add(n);
		}
	}

	/** the text of a line without comments, trimmed */
	String code(int n) {
		return lines[n].replaceAll("//.*$", "").replaceAll("/\\*.*?\\*/", "").trim();
	}

	private int declare(Map<String, Var> into, String[] d, int address) {
		boolean string = d[0].equals("char");
		String init = d[3] == null ? "" : d[3].trim();
		int size = d[2] == null ? 1 : d[2].isEmpty() ? Math.max(1, init.split(",").length) : Integer.parseInt(d[2]);
		Var v = new Var(d[1], string, string ? 1 : size);
		if (string && init.startsWith("\""))
			v.text = init.substring(1, init.length() - 1);
		else if (!init.isEmpty()) {
			String[] parts = init.replaceAll("[{}]", "").split(",");
			for (int i = 0; i < parts.length && i < v.ints.length; i++)
				v.ints[i] = eval(parts[i], null);
		}
		v.address = address;
		into.put(v.name, v);
		return address + v.words();
	}

	public Function function(String name) {
		return functions.get(name);
	}

	/** the first executable line after n (in the same function), 0 if none */
	int nextExec(int n) {
		Integer next = executable.higher(n);
		return next == null ? 0 : next;
	}

	/** the executable line at or after n, to set a trap on */
	public int trapLine(int n) {
		Integer at = executable.ceiling(n);
		return at == null ? n : at;
	}

	public Var lookup(Frame frame, String name) {
		if (frame != null && frame.vars.containsKey(name))
			return frame.vars.get(name);
		Var v = globals.get(name);
		if (v == null)
			throw new ProgramError(false, "*E Variable " + name + " is not defined.");
		return v;
	}

	/** what executing the current line of the top frame did */
	enum Effect {
		NEXT, CALL, RETURN, TASK
	}

	/** the function a task_start line starts, set by execute */
	String started;

	/** executes the line the frame is at and moves it on; CALL: a frame for the called function is pushed */
	Effect execute(List<Frame> stack) {
		Frame f = stack.get(stack.size() - 1);
		int n = f.line;
		String t = code(n);
		if (n == f.fn.end || t.startsWith("return")) {
			stack.remove(stack.size() - 1);
			return Effect.RETURN;
		}
		if (loopStart.containsKey(n)) {
			f.line = loopStart.get(n);
			return Effect.NEXT;
		}
		if (t.startsWith("while") || t.startsWith("if")) {
			String cond = t.substring(t.indexOf('(') + 1, t.lastIndexOf(')'));
			f.line = nextExec(eval(cond, f) != 0 ? n : blockEnd.get(n));
			return Effect.NEXT;
		}
		Matcher call = Pattern.compile("(\\w+)\\s*\\(\\s*(\\w*)\\s*\\)\\s*;").matcher(t);
		if (call.matches() && call.group(1).equals("task_start") && functions.containsKey(call.group(2))) {
			started = call.group(2);
			f.line = nextExec(n);
			return Effect.TASK;
		}
		if (call.matches() && functions.containsKey(call.group(1))) {
			f.line = nextExec(n);
			stack.add(new Frame(functions.get(call.group(1)), n, frameBase(stack)));
			return Effect.CALL;
		}
		Matcher set = Pattern.compile("(\\w+)\\s*(?:\\[(.+)\\])?\\s*([-+*]?=|\\+\\+|--)\\s*(.*?)\\s*;").matcher(t);
		if (set.matches()) {
			Var v = lookup(f, set.group(1));
			int i = set.group(2) == null ? 0 : index(v, eval(set.group(2), f));
			String op = set.group(3);
			if (v.string)
				v.text = set.group(4).replaceAll("^\"|\"$", "");
			else {
				int old = v.ints[i];
				int rhs = op.length() == 2 && op.charAt(1) != '=' ? 1 : eval(set.group(4), f);
				v.ints[i] = op.equals("=") ? rhs : op.startsWith("+") ? old + rhs : op.startsWith("-") ? old - rhs : old * rhs;
			}
		}
		f.line = nextExec(n);
		return Effect.NEXT;
	}

	/** the word address of the locals of a new frame */
	int frameBase(List<Frame> stack) {
		return 02000 + 0100 * stack.size();
	}

	static int index(Var v, int i) {
		if (i < 0 || i >= v.ints.length)
			throw new ProgramError(false, "*E Subscript " + i + " of " + v.name + " is out of range.");
		return i;
	}

	/** evaluates an integer expression (a comparison gives 1 or 0) */
	public int eval(String expr, Frame frame) {
		List<String> toks = new ArrayList<>();
		Matcher m = TOKEN.matcher(expr);
		while (m.lookingAt()) {
			toks.add(m.group(1));
			m.region(m.end(), expr.length());
		}
		int[] pos = { 0 };
		int left = sum(toks, pos, frame);
		if (pos[0] < toks.size() && toks.get(pos[0]).matches("[<>=!]=?")) {
			String op = toks.get(pos[0]++);
			int right = sum(toks, pos, frame);
			boolean r = op.equals("<") ? left < right : op.equals("<=") ? left <= right : op.equals(">") ? left > right
					: op.equals(">=") ? left >= right : op.equals("==") ? left == right : left != right;
			return r ? 1 : 0;
		}
		return left;
	}

	private int sum(List<String> toks, int[] pos, Frame frame) {
		int v = product(toks, pos, frame);
		while (pos[0] < toks.size() && (toks.get(pos[0]).equals("+") || toks.get(pos[0]).equals("-")))
			v = toks.get(pos[0]++).equals("+") ? v + product(toks, pos, frame) : v - product(toks, pos, frame);
		return v;
	}

	private int product(List<String> toks, int[] pos, Frame frame) {
		int v = factor(toks, pos, frame);
		while (pos[0] < toks.size() && "*/%".contains(toks.get(pos[0]))) {
			String op = toks.get(pos[0]++);
			int r = factor(toks, pos, frame);
			if (!op.equals("*") && r == 0)
				throw new ProgramError(true, "DIVIDE");
			v = op.equals("*") ? v * r : op.equals("/") ? v / r : v % r;
		}
		return v;
	}

	private int factor(List<String> toks, int[] pos, Frame frame) {
		String t = toks.get(pos[0]++);
		if (t.equals("-"))
			return -factor(toks, pos, frame);
		if (t.equals("(")) {
			int v = sum(toks, pos, frame);
			pos[0]++;
			return v;
		}
		if (Character.isDigit(t.charAt(0)))
			return Integer.parseInt(t);
		Var v = lookup(frame, t);
		int i = 0;
		if (pos[0] < toks.size() && toks.get(pos[0]).equals("[")) {
			pos[0]++;
			i = index(v, sum(toks, pos, frame));
			pos[0]++;
		}
		return v.ints[i];
	}
}
