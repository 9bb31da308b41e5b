/*
 * STAND-IN (part of the OS2200 host stand-in, see Os2200Host): the ECL and CIFSUT commands that the core plug-in
 * sends, working on a local folder that stands for the host's file share /.cifs_shares. Its folder os2200 is the
 * standard share, holding the files as qualifier/file: a program file is a folder whose files are its elements
 * (name.version is element NAME/VERSION), a data file is a file. Any other entry is a project share: a link to a
 * program file folder. @UC compiles a C element with gcc (-fsyntax-only) and lists gcc's diagnostics as *ERROR or
 * *WARNING lines, each with a caret line and the numbered source line. @BRKPT PRINT$,file sends the output of the
 * following ECL into that data file (an empty program file becomes one) until @BRKPT PRINT$. @CAT,P catalogues a
 * program file, @DELETE,C removes a file of either kind, @PRT,T lists an element (IS EMPTY for an empty program
 * file), @COPY,S copies an element into another program file and @COPY a whole program file.
 */
package com.fenrenix.stubs.os2200host;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EclCommands {

	private static final String SHARES = "/.cifs_shares";
	private static final String STD = "os2200";
	private static final Pattern ELEMENT = Pattern.compile("([A-Z0-9$-]{1,12})(?:\\.([A-Z0-9$-]{1,12}))?");
	private static final Pattern GCC = Pattern.compile("[^:]*:(\\d+):(\\d+): (?:fatal )?(error|warning): (.*)");

	/** what a session keeps: its CIFSUT directory, its use names, its breakpoint file */
	private static class State {
		String cwd = "/";
		final Map<String, String> useNames = new HashMap<>();
		File brkpt;
	}

	private final File root;
	private final Map<HostSession, State> states = new WeakHashMap<>();

	private EclCommands(File root) {
		this.root = root;
	}

	/** Adds the commands to the host; root is the folder standing for /.cifs_shares. */
	public static void install(Os2200Host host, File root) {
		EclCommands ecl = new EclCommands(root);
		host.addCommand("@cifsut", (s, a) -> {
			ecl.state(s).cwd = "/";
			return "CIFSUT 1R1 (stand-in)\r\n";
		});
		host.addCommand("pwd", (s, a) -> ecl.state(s).cwd + "\r\n");
		host.addCommand("cd", (s, a) -> {
			String to = ecl.hostPath(s, a.trim());
			File dir = ecl.folder(to);
			if (dir == null || !dir.isDirectory())
				return "*ERROR cd: " + a.trim() + ": no such directory\r\n";
			ecl.state(s).cwd = to;
			return "";
		});
		host.addCommand("ls", (s, a) -> ecl.ls(s, a));
		ecl.ecl(host, "@use", (s, a) -> {
			String[] p = a.split(",", 2);
			ecl.state(s).useNames.put(p[0].trim().replaceFirst("\\.$", "").toUpperCase(Locale.ROOT),
					p.length > 1 ? p[1].trim() : "");
			return "";
		});
		ecl.ecl(host, "@prt,tl", (s, a) -> ecl.toc(s, a.trim()));
		ecl.ecl(host, "@prt,i", (s, a) -> furpur());
		ecl.ecl(host, "@prt,f", (s, a) -> {
			File f = ecl.file(s, a.trim());
			if (!f.exists())
				return furpur() + "*ERROR " + a.trim() + " IS NOT CATALOGUED\r\n";
			// the file with its cycle and its size in tracks (initial///maximum), then its last reference
			return furpur() + a.trim().replaceFirst("\\.$", "").toUpperCase(Locale.ROOT) + "(1),F///9999\r\n LAST REF: "
					+ new SimpleDateFormat("M/d/yy 'AT' HH:mm:ss", Locale.ENGLISH).format(new Date(f.lastModified()))
					+ "\r\n";
		});
		ecl.ecl(host, "@prt,t", (s, a) -> {
			// @prt,t qual*file.element: the table of the element, or IS EMPTY for an empty program file
			String spec = a.trim();
			int dot = spec.indexOf('.');
			File program = ecl.file(s, dot < 0 ? spec : spec.substring(0, dot + 1));
			if (!program.isDirectory())
				return furpur() + "*ERROR " + spec + " IS NOT CATALOGUED FAC STATUS: 400010000000\r\n";
			if (ecl.names(program).isEmpty())
				return furpur() + spec + " IS EMPTY\r\n";
			File element = ecl.element(program, spec.substring(dot + 1));
			return furpur() + (element == null ? spec + " NOT FOUND\r\n" : spec + " " + element.length() + "\r\n");
		});
		ecl.ecl(host, "@freem", (s, a) -> "");
		ecl.ecl(host, "@fin", (s, a) -> "RUN FINISHED\r\n");
		ecl.ecl(host, "@brkpt", (s, a) -> {
			String[] p = a.split(",", 2);
			State st = ecl.state(s);
			st.brkpt = p.length > 1 && !p[1].trim().isEmpty() ? ecl.file(s, p[1].trim()) : null;
			if (st.brkpt != null) {
				st.brkpt.getParentFile().mkdirs();
				st.brkpt.delete(); // made anew, also where @CAT,P made it an empty program file
				Files.write(st.brkpt.toPath(), new byte[0]);
			}
			return "";
		});
		ecl.ecl(host, "@cat,p", (s, a) -> {
			// a program file: a folder of elements
			File f = ecl.file(s, a.split(",")[0].trim());
			if (f.exists())
				return "E:244433 file is already catalogued.\r\n";
			f.mkdirs();
			return "";
		});
		ecl.ecl(host, "@cat", (s, a) -> {
			File f = ecl.file(s, a.split(",")[0].trim());
			if (f.exists())
				return "E:244433 file is already catalogued.\r\n";
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), new byte[0]);
			return "";
		});
		ecl.ecl(host, "@copy", (s, a) -> {
			String[] p = a.split(",");
			File from = ecl.file(s, p[0].trim());
			File to = from.isDirectory() ? ecl.programFile(ecl.file(s, p[1].trim())) : ecl.file(s, p[1].trim());
			if (from.isDirectory() && to.isDirectory()) { // a program file: all its elements
				for (String n : ecl.names(from))
					Files.copy(new File(from, n).toPath(), new File(to, n).toPath(), StandardCopyOption.REPLACE_EXISTING);
				return furpur() + ecl.names(from).size() + " ELEMENTS COPIED\r\n";
			}
			if (!from.isFile())
				return "*ERROR " + p[0].trim() + " IS NOT CATALOGUED\r\n";
			if (!from.equals(to))
				Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			long blocks = Math.max(1, (from.length() + 1791) / 1792);
			return blocks == 1 ? "1 BLOCK  COPIED.\r\n" : blocks + " BLOCKS COPIED.\r\n";
		});
		ecl.ecl(host, "@copy,s", (s, a) -> {
			// @copy,s qual*file.element/version,qual*file. : one element into another program file
			String[] p = a.split(",");
			String spec = p[0].trim();
			int dot = spec.indexOf('.');
			File element = dot < 0 ? null : ecl.element(ecl.file(s, spec.substring(0, dot + 1)), spec.substring(dot + 1));
			File to = ecl.programFile(ecl.file(s, p[1].trim()));
			if (element == null)
				return furpur() + spec + " SYM NOT FOUND\r\n";
			if (!to.isDirectory())
				return furpur() + "*ERROR " + p[1].trim() + " IS NOT CATALOGUED\r\n";
			Files.copy(element.toPath(), new File(to, element.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			return furpur() + "1 ELEMENT COPIED\r\n";
		});
		ecl.ecl(host, "@copy,i", (s, a) -> {
			// @copy,i data-file, program-file element/version .
			String[] p = a.split(",");
			File from = ecl.file(s, p[0].trim());
			String[] to = p[1].trim().split("\\s+")[0].split("\\.", 2);
			File program = ecl.file(s, to[0] + ".");
			if (!from.isFile() || !program.isDirectory())
				return "*ERROR FILE IS NOT CATALOGUED\r\n";
			Files.copy(from.toPath(), new File(program, to[1].replace('/', '.').toLowerCase(Locale.ROOT)).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
			return furpur() + "1 ELEMENT COPIED\r\n";
		});
		ecl.ecl(host, "@delete,c", (s, a) -> {
			// a data file, or a program file with its elements
			File f = ecl.file(s, a.trim());
			for (String n : ecl.names(f))
				new File(f, n).delete();
			return f.exists() && f.delete() ? "" : "*ERROR " + a.trim() + " IS NOT CATALOGUED\r\n";
		});
		ecl.ecl(host, "@delete,v", (s, a) -> {
			// @delete,v qual*file.element/************ : every version of the element
			String spec = a.trim();
			int dot = spec.indexOf('.');
			File program = ecl.file(s, spec.substring(0, dot + 1));
			String name = spec.substring(dot + 1).split("/")[0];
			int n = 0;
			for (String f : ecl.names(program))
				if (elementName(f) != null && elementName(f).split("/")[0].equals(name.toUpperCase(Locale.ROOT))
						&& new File(program, f).delete())
					n++;
			return furpur() + n + " ELEMENTS DELETED\r\n";
		});
		ecl.ecl(host, "@sym,u", (s, a) -> {
			// @sym,u file,,queue : the queue is a folder of <root>/.print
			String[] p = a.split(",");
			File queue = new File(new File(root, ".print"), p[p.length - 1].trim().toUpperCase(Locale.ROOT));
			File f = ecl.file(s, p[0].trim());
			if (!queue.isDirectory())
				return "DEVICE NAME SPECIFIED IS NOT CONFIGURED\r\n";
			if (!f.isFile())
				return "*ERROR " + p[0].trim() + " IS NOT CATALOGUED\r\n";
			Files.copy(f.toPath(), new File(queue, f.getName() + "-" + System.currentTimeMillis()).toPath());
			return "FILE QUEUED FOR " + queue.getName() + "\r\n";
		});
		ecl.ecl(host, "@uc", (s, a) -> ecl.uc(s, a));
	}

	/** Adds an ECL command; while a breakpoint file is set, its image and output go to that file. */
	private void ecl(Os2200Host host, String name, Os2200Host.Command command) {
		host.addCommand(name, (s, a) -> {
			String out = command.run(s, a);
			File brkpt = state(s).brkpt;
			if (brkpt == null || name.equals("@brkpt"))
				return out;
			Files.write(brkpt.toPath(), (name.toUpperCase(Locale.ROOT) + " " + a + "\r\n" + out)
					.getBytes(StandardCharsets.ISO_8859_1), StandardOpenOption.APPEND);
			return "";
		});
	}

	private synchronized State state(HostSession s) {
		return states.computeIfAbsent(s, k -> new State());
	}

	private static String furpur() {
		return "FURPUR 33R1 (stand-in) " + date();
	}

	private static String date() {
		return new SimpleDateFormat("yyyy MMM d E HHmm:ss", Locale.ENGLISH).format(new Date()) + "\r\n";
	}

	/** NAME/VERSION of the element held in a file of a program file folder, or null */
	static String elementName(String cifsName) {
		Matcher m = ELEMENT.matcher(cifsName.toUpperCase(Locale.ROOT));
		return m.matches() ? m.group(1) + (m.group(2) == null ? "" : "/" + m.group(2)) : null;
	}

	/** a catalogued empty file becomes a program file (a folder) when elements are copied into it */
	private File programFile(File f) {
		if (f.isFile() && f.length() == 0 && f.delete())
			f.mkdir();
		return f;
	}

	/** the file of element NAME[/VERSION] in a program file folder, or null */
	private File element(File program, String name) {
		for (String n : names(program))
			if (name.equalsIgnoreCase(elementName(n)))
				return new File(program, n);
		return null;
	}

	/** the absolute host path of a CIFSUT path */
	private String hostPath(HostSession s, String path) {
		return Paths.get(state(s).cwd).resolve(path.isEmpty() ? "." : path).normalize().toString();
	}

	/**
	 * the local folder or file of a host path below /.cifs_shares (the shares) or /os2200 (the standard share), names
	 * matched without regard to case; the root folder for "/", else null
	 */
	private File folder(String hostPath) {
		File f = root;
		if ((hostPath + "/").startsWith("/" + STD + "/"))
			f = new File(root, STD);
		else if (!(hostPath + "/").startsWith(SHARES + "/"))
			return hostPath.equals("/") ? root : null;
		for (String part : hostPath.substring(f == root ? SHARES.length() : STD.length() + 1).split("/"))
			if (!part.isEmpty())
				f = child(f, part);
		return f;
	}

	private static File child(File dir, String name) {
		for (String n : names(dir))
			if (n.equalsIgnoreCase(name))
				return new File(dir, n);
		return new File(dir, name);
	}

	private static List<String> names(File dir) {
		String[] names = dir.list();
		names = names == null ? new String[0] : names;
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	/** the folder or file of a file name: use name, or [STD#|SHARED#]qual*file[(cycle)]. */
	private File file(HostSession s, String name) {
		String n = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
		String use = state(s).useNames.get(n.toUpperCase(Locale.ROOT));
		if (use != null)
			return file(s, use);
		n = n.replaceFirst("^(?i)(STD|SHARED)#", "").replaceFirst("\\(.*\\)$", "").toUpperCase(Locale.ROOT);
		String[] qf = n.split("\\*", 2);
		return child(child(new File(root, STD), qf[0]), qf.length > 1 ? qf[1] : "");
	}

	/** "ls [-2] [-2a] [path]": share lines in /.cifs_shares, element lines in a program file */
	private String ls(HostSession s, String args) throws IOException {
		String path = "";
		for (String a : args.trim().split("\\s+"))
			if (!a.startsWith("-"))
				path = a;
		String hostPath = hostPath(s, path);
		File dir = folder(hostPath);
		if (hostPath.equals("/"))
			return SHARES.substring(1) + "\r\n" + STD + "\r\n";
		if (dir == null || !dir.isDirectory())
			return "*ERROR ls: " + path + ": no such directory\r\n";
		File std = new File(root, STD);
		StringBuilder out = new StringBuilder();
		for (String n : names(dir)) {
			if (n.startsWith("."))
				continue;
			File f = new File(dir, n);
			String qf = qualFile(f.toPath().toRealPath().toFile(), std);
			String element = elementName(n);
			// two columns: the name, then the OS 2200 name
			out.append(n).append(" ".repeat(Math.max(2, 16 - n.length())));
			if (dir.equals(root))
				out.append(n.equals(STD) || qf == null ? "" : "STD#" + qf);
			else if (qualFile(dir.toPath().toRealPath().toFile(), std) != null && f.isFile() && element != null)
				out.append("STD#").append(qualFile(dir.toPath().toRealPath().toFile(), std)).append('.')
						.append(element);
			else
				out.append(qf == null ? "" : "STD#" + qf + ".");
			out.append("\r\n");
		}
		return out.toString();
	}

	/** QUAL*FILE of a program or data file folder of the standard share, or null */
	private static String qualFile(File f, File std) throws IOException {
		File parent = f.getParentFile();
		return parent != null && std.getCanonicalFile().equals(parent.getParentFile().getCanonicalFile())
				? parent.getName().toUpperCase(Locale.ROOT) + "*" + f.getName().toUpperCase(Locale.ROOT) : null;
	}

	/** @PRT,TL: the table of contents of a program file, in the columns of the listing */
	private String toc(HostSession s, String name) {
		File program = file(s, name);
		if (!program.isDirectory())
			return furpur() + "*ERROR " + name + " IS NOT CATALOGUED FAC STATUS: 400000000000\r\n";
		StringBuilder out = new StringBuilder(furpur());
		out.append("TABLE OF CONTENTS OF ").append(program.getParentFile().getName().toUpperCase(Locale.ROOT))
				.append('*').append(program.getName().toUpperCase(Locale.ROOT)).append("\r\n");
		out.append("D  ELEMENT       VERSION       TYPE/SUBTYPE   SIZE\r\n");
		int location = 0;
		for (String n : names(program)) {
			String element = elementName(n);
			if (element == null || !new File(program, n).isFile())
				continue;
			String[] nv = (element + "/").split("/");
			String version = nv.length > 1 ? nv[1] : "";
			String subtype = version.equals("C") || version.equals("COB") || version.equals("PLS")
					|| version.equals("FOR") ? version + "    SYMB".substring(version.length() - 1) : "SYMB";
			long size = new File(program, n).length();
			out.append(String.format("   %-12s  %-12s  %-9s    %8d\r\n", nv[0], version, subtype, size));
			location += (size + 1791) / 1792 + 1;
		}
		return out.append("NEXT AVAILABLE LOCATION-  ").append(location).append("\r\n").toString();
	}

	/** @UC source-element[,object-element]: gcc checks the C source; its diagnostics make the listing */
	private String uc(HostSession s, String args) throws Exception {
		String spec = args.split(",")[0].trim();
		int dot = spec.indexOf('.');
		File source = null;
		for (String n : dot < 0 ? List.<String>of() : names(file(s, spec.substring(0, dot + 1))))
			if (spec.substring(dot + 1).equalsIgnoreCase(elementName(n)))
				source = new File(file(s, spec.substring(0, dot + 1)), n);
		StringBuilder out = new StringBuilder("UC 1R1 LSS-1R1 (stand-in) ").append(date());
		if (source == null)
			return out.append("*ERROR (UC 1) source element ").append(spec).append(" not found\r\nEND UC. ERRORS: 1\r\n")
					.toString();
		List<String> lines = Files.readAllLines(source.toPath(), StandardCharsets.ISO_8859_1);
		File c = File.createTempFile("ucsrc", ".c");
		Files.copy(source.toPath(), c.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ProcessBuilder gccRun = new ProcessBuilder("gcc", "-fsyntax-only", "-fno-diagnostics-show-caret", c.getPath())
				.redirectErrorStream(true);
		gccRun.environment().put("LC_ALL", "C");
		Process gcc = gccRun.start();
		List<String> diagnostics = Arrays.asList(new String(gcc.getInputStream().readAllBytes(),
				StandardCharsets.UTF_8).split("\n"));
		gcc.waitFor();
		c.delete();
		int errors = 0, warnings = 0;
		for (String d : diagnostics) {
			Matcher m = GCC.matcher(d);
			if (!m.matches())
				continue;
			int line = Integer.parseInt(m.group(1)), column = Integer.parseInt(m.group(2));
			boolean error = m.group(3).equals("error");
			errors += error ? 1 : 0;
			warnings += error ? 0 : 1;
			String number = String.valueOf(line);
			out.append(error ? "*ERROR" : "*WARNING").append(" (UC ").append(errors + warnings).append(") ")
					.append(m.group(4)).append("\r\n");
			out.append(" ".repeat(number.length() + column)).append("v\r\n");
			out.append(number).append(' ').append(line <= lines.size() ? lines.get(line - 1) : "").append("\r\n");
		}
		return out.append("END UC. ERRORS: ").append(errors).append("  WARNINGS: ").append(warnings).append("\r\n")
				.toString();
	}
}
