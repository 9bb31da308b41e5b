/*
 * A dependence edge between two nodes. from and to are stored 0-based and printed 1-based;
 * toXMLString writes any type other than 0 or 1 as "output".
 */
package isv.model;

public class Edge {
    public int from, to;
    public String var;
    public int type;// 0 - flow, 1 - anti, 2 - output
    public boolean tag;
    public boolean blink;
    public Edge() {}

    public Edge(Edge src)
    {
    	from = src.from;
    	to = src.to;
    	type = src.type;
    	var = src.var;
    	tag = src.tag;
    	blink = src.blink;
    }

    public String toString() {
	String str = "E";
	str += " " + (from+1);
	str += " " + (to+1);
	str += " " + type;
	return str;
    }
    
    public String toXMLString() {
	String str = "<Edge type=\""+(type==0?"flow":(type==1?"anti":"output"))+"\">\n";
	str += "<from>" + (from+1) + "</from>\n";
	str += "<to>" + (to+1) + "</to>\n";
	str += "</Edge>\n";
	return str;
    }
}
