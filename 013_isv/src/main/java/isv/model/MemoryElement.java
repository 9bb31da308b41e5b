/*
 * One memory location, identified by a variable name and constant subscripts, together with the
 * references that touch it. addRef appends to rs, which starts at 4 slots and doubles when full.
 */
package isv.model;

public class MemoryElement {
    public String var;
    public int ns; // number of subscripts
    public int[] ss;

    public int recentWrite = -1;

    public int nr;
    public int maxnr;
    public Ref[] rs;

    public MemoryElement(MemoryElement src) {
      var = src.var;
      ns = src.ns;
      // A scalar (ns 0) gets an empty ss array here, but null from the other constructor.
      ss = new int[ns];
      for (int i = 0; i < ns; i++)
        ss[i] = src.ss[i];
      nr = src.nr;
      maxnr = src.maxnr;
      rs = new Ref[maxnr];
      // Each Ref is copied through Ref(Ref), which does not carry the cache result flags.
      for (int i = 0; i < nr; i++)
        rs[i] = new Ref(src.rs[i]);
   }
   public MemoryElement(String var, int ns, int[] ss) {
      this.var = var;
      this.ns = ns;
      if (ns > 0) {
        this.ss = new int[ns];
        System.arraycopy(ss, 0, this.ss, 0, ns);
      } else this.ss = null;
    }

    public Ref addRef(int key, String type) {
      if (nr >= maxnr) {
        if (rs == null) {
          maxnr = 4;
          rs = new Ref[maxnr];
        } else {
          maxnr *= 2;
          Ref[] nv = new Ref[maxnr];
          System.arraycopy(rs, 0, nv, 0, rs.length);
          rs = nv;
        }
      }
      Ref ref = new Ref();
      ref.key = key;
      ref.type = type;
      rs[nr++] = ref;
      return ref;
    }
  }
