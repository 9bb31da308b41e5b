package isv.model;

/** Statement instance is represented by a statement iteration where
    sno is the statement number and ino is the iteration number.
	Single assignment statement has sno = ino.
 **/
public class StatementIteration
{
	public int sno;     // statement number
	public int ino;     // iteration (go) number in statement

	public StatementIteration(int s, int i)
	{
		sno = s;	ino = i;
	}
	
	public StatementIteration(int k) {
		sno = k;	ino = k;
	}
	
	public StatementIteration(StatementIteration si) {
		sno = si.sno;	ino = si.ino;
	}
}
