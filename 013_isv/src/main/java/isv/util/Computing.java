package isv.util;

public class Computing{

	public Computing(){

	}

	/**
	 * n2 must be at least 1. Otherwise m[i][n2-1] is out of range.
	 */
	public static String print_matrix(int n1, int n2, int[][]m) {
 		String s = "";
 		for(int i=0;i<n1;i++){
 			for(int j=0;j<n2-1;j++){
 				s += m[i][j] + "\t";
 			}
 			s += m[i][n2-1] + "\n";
 		}
 		return s;
 	}

 	static void multicol(int n1,int n2,int[][]M, int k, int c) {
 		// Multiply column with constant k by c
 		int i=0;
 		while (i < n1) {
 			M[i][k]=c*M[i][k];
 			i++;
 		}
 	}
				 					
 	static void multirow(int n1,int n2,int[][]M, int i, int c) {
 		// Multiply row with constant i by c
 		int j=0;
 		while (j < n2) {
 			M[i][j]=c*M[i][j];
 			j++;
 		}
 	}
				 							
	static void addcol(int n1,int n2,int[][]M, int k, int l, int c){
	  	// Add column k times c to column l
	  	int i = 0;
	  	while(i<n1){
	    	M[i][l] = M[i][l] + c*M[i][k];
	    i++;}
 	}

	static void addrow(int n1,int n2,int[][]M, int k, int l, int c){
	  	// Add row k times c to row l
	  	int i = 0;
	  	while(i<n2){
	    	M[l][i] = M[l][i] + c*M[k][i];
	    	i++;
	  	}
	}
							
	static void swapcol(int n1,int n2,int[][]M, int k, int l){
	  	// Swap column k and l
	  	int i = 0;
	  	while(i<n1){
	    	int temp = M[i][l];
	    	M[i][l] = M[i][k];
	    	M[i][k] = temp;
	    	i++;
	  	}
	}
						
	static void swaprow(int n1,int n2,int[][]M, int k, int l){
	  	// Swap row k and l
	  	int i = 0;
	  	while(i<n2){
	    	int temp = M[l][i];
	    	M[l][i] = M[k][i];
	    	M[k][i] = temp;
	    	i++;
	  	}
	}
									
	/**
	 * Requires i <= j. Columns i..j-1 shift right by one. For example, i=0 and j=2 turn columns
	 * [c0,c1,c2] into [c2,c0,c1].
	 */
	static void permcol(int n1,int n2,int[][]mat, int i, int j){
		// Permute columns so that column j goes to position i
		int i1 = 0;
		while(i1 < n1){
			int temp =mat[i1][j];
			int j1 = j;
			while(j1 > i){
				mat[i1][j1] = mat[i1][j1-1];
				j1--;
			}
			mat[i1][i] = temp;
			i1++;
		}
	}

 	/**
 	 * Fraction-free elimination: entries stay integers but grow with each pivot step, so large
 	 * inputs can overflow int. M is modified in place, so callers pass a copy made by submatrix.
 	 */
 	public static int rank(int n,int m,int[][]M){
  	/* Compute the rank of n x m matrix M */
  	/* The input matrix M is modified in place. */
 		int r = 0;
 		int s = 0;
 		if(n>m){
 			s = m;
 		}else{
 			s = n;
 		}
 		int i = 0;
 		int j = 0;
 		while(r<s){
 			   /* Look for non-zero entry */
 			   i = r;
 				while(i < n) {
 					j = r;
 					while(j < m) {
 						if(M[i][j] != 0){
 							break;
 						}
 						j++;
 					}
 					if(j!=m){
 						break;
 					}
 					i++;
 				}
		// Both bounds are reached only when no non-zero entry was found in rows and columns r and
		// beyond. The rank is then r.
		if( (i==n) && (j==m) )
		    /* Either the matrix is void or all entries are zero */
		    break;
		if(j!=r){
		    /* Swap columns r and j */
		    swapcol(n,m,M,r,j);
		}
		if(i != r){
		    /* Swap rows r and i */
		    swaprow(n,m,M,r,i);
		}
		int f = M[r][r];
		/* Triangularize */
		i=r+1;
		// Row i is first scaled by the pivot f, so its entry in column r becomes f*M[i][r] and the
		// division below is exact. For example, f=2 and M[i][r]=3 scale the row to 6, then
		// subtract 3 times row r.
		while(i<n){
		    if(M[i][r]!=0) {
			multirow(n,m,M,i,f);
			addrow(n,m,M,r,i,-M[i][r]/f);
		    }
		    i++;
		    }
		    j=r+1;
		    // Clearing row r to the right uses the same exact scaling, applied to columns.
		    while(j<m){
			if(M[r][j]!=0){
			    multicol(n,m,M,j,f);
			    addcol(n,m,M,r,j,-M[r][j]/f);
			}
			j++;
		    }
		    r++;
		}
		return r;
	}

	/**
	 * Runs in factorial time. For n=0, the allocation of MM throws because n-1 is negative.
	 */
	public static int det(int n, int[][]M){
		// Determinant of n x n matrix by Laplace expansion along the first row
		int d = 0;
		if(n!=1){
			int s = 1;
			int kk = 0;
			int k = 0;
			int jj = 0;
			int j = 0;
			int i = 0;
			int[][]MM = new int[n-1][n-1];
			while(i < n){
				j = 0;
				while(j < n - 1){
					k = 0;
					while(k < n - 1){
						kk = k;
						if(k < i){
						    jj = j + 1;
						}else{
						    kk = k + 1;
						    jj = j + 1;
						}
						MM[j][k] = M[jj][kk];
						k++;
						}
						j++;
						}
						d = d + s*M[0][i]*det(n-1, MM);
						s = -1 * s;
						i++;
						}
			return d;
		}else{
			d = M[0][0];
			return d;
		}
	}


	public static int[][] int_inverse(int n, int[][]M){
	  	// Adjugate of n x n matrix M (the inverse multiplied by det(M))
	  	int[][]MM = new int[n][n];
	  	// If n == 1, then return [[1]].
	  	if(n == 1){
	   		MM[0][0] = 1;
	    	return MM;
	 	}
	  	int i = 0;
	  	while(i < n){
	    	int j = 0;
	    	while(j < n){
	      		// MM1 is the minor matrix for i,j
	      		// MM1 is of order n-1
	      		int[][]MM1 = new int[n-1][n-1];
	      		int ii = 0;
	      		while(ii < n - 1){
	        		int jj = 0;
	        		while(jj < n - 1){
		  				int ii1 = ii;
		  				if(ii1 >= i){
		    				ii1++;
		  				}
		  				int jj1 = jj;
	          			if(jj1 >= j){
		    				jj1++;
		  				}
		  				MM1[ii][jj] = M[ii1][jj1];
		  				jj++;
					}
					ii++;
		  		}
				int sign;
				if(((i+j)%2)==0){
				    sign = 1;
				}else{
				    sign = -1;
				}
				// Writing to [j][i] rather than [i][j] transposes the cofactors. For example,
				// [[a,b],[c,d]] gives [[d,-b],[-c,a]].
				MM[j][i] = sign*det(n-1,MM1);
				j++;
		  	}
			i++;
	  	}
	  	return MM;

	}
			
	static int sgn(int a){
	  // Compute the sign function of an integer
	  return a > 0 ? 1 : a==0 ? 0 : -1;
	}

	/**
	 * C must not be A or B, because C[i][j] is reset to 0 before the sum reads A and B.
	 */
	static void multimat(int n, int m, int l, int[][]A, int[][]B, int[][]C){
	  	// Multiplies matrix A of size nm times matrix B of size ml and stores the result in matrix C of size nl
	  	int i = 0;
	  	while(i<n){
	    	int j = 0;
		    while(j<l){
		      	C[i][j] = 0;
		      	int k = 0;
		      	while(k<m){
					C[i][j] += A[i][k]*B[k][j];
					k++;
		      }
				j++;
			 }
			i++;
	  	}
	}

	static int[][] stackmat(int n1, int n2, int m, int[][]A, int[][]B){
	  	// Stack matrix A of size n1m on top of matrix B of size n2m
	  	int C[][] = new int[n1+n2][m];
	  	int i = 0;
	  	while(i<n1 + n2){
	    	int j = 0;
	    	while(j<m){
	      		if(i<n1){
					C[i][j] = A[i][j];
	      		}else{
					C[i][j] = B[i-n1][j];
	      		}
	      		j++;
			}
			i++;
	  	}
	  	return C;
	}

	static void identity(int n, int[][]M){
		// Write identity matrix into square matrix M of order n
		int i=0;
		while(i<n){
			int j=0;
			while(j<n){
				if(i==j){
					M[i][j] = 1;
				}else{
					M[i][j] = 0;
				}
				j++;
			}
			i++;
		}
	}

	/**
	 * The bounds are inclusive. For example, i1=0 and i2=2 give 3 rows. The values are copied into
	 * a new array.
	 */
	static int[][] submatrix(int n, int m, int[][]M, int i1, int i2, int j1, int j2){
		// Submatrix of matrix M with row indices between i1 and i2 and column indices between j1 and j2
		int Ms[][] = new int[i2-i1+1][j2-j1+1];
		int i=0;
		while(i<i2-i1+1){
			int j=0;
			while(j<j2-j1+1){
				Ms[i][j] = M[i1+i][j1+j];
				j++;
			}
			i++;
		}
		return Ms;
	}

	/**
	 * The rows of A and B are swapped in place, so that the first m rows of A are independent.
	 */
	static void int_solve(int n, int m, int[][]A, int[][]X, int[][]B){
	  	// Solve AX=B with A of size nm, X of size m+1 * 1 such that X[m][0]*A^{-1}*B = X
	        // Denominator is in X[m][0].
	  	int k = 0;
	  	int j = 0;
	  	int[][]AA;
	  	while(k<m){
	    	// extract combined submatrix of size k+1 * m
	    	AA = submatrix(n,m,A,0,k,0,m-1);
	    	j = k;
	    	// search row j that increases rank
	    	while(rank(k+1,m,AA)<k+1){
				j++;
				if(k==0){
					AA = submatrix(n,m,A,j,j,0,m-1);
				}else{
					AA = stackmat(k,1,m,submatrix(n,m,A,0,k-1,0,m-1),submatrix(n,m,A,j,j,0,m-1));
				}
	    	}
	    	if(j>k){
	      		/* Swap rows j and k */
	      		swaprow(n,m,A,k,j);
	      		swaprow(n,1,B,k,j);
	    	}
	    	k++;
		}
	    // Extract regular submatrix of size m*m
	  	AA = submatrix(n,m,A,0,m-1,0,m-1);
	  	// X holds the adjugate times B, which equals det(A) times the solution. The final sign
	  	// flip keeps the denominator X[m][0] non-negative.
	  	X[m][0] = det(m,submatrix(m,m,AA,0,m-1,0,m-1));
	  	multimat(m,m,1,int_inverse(m,AA),submatrix(m,1,B,0,m-1,0,0),X);
	  	multicol(m+1,1,X,0,sgn(X[m][0]));
	}

	public static boolean UT1(int n, int m,int[][]D, int[][]U){
	  	/* Ultimate 1-fibre program */ 
	  	/* Compute unimodular transformation matrix U such that D.U(i,j)>0 */
	  	int r = rank(n,m,submatrix(n,m,D,0,n-1,0,m-1));
	  	if(r!=m){
	    	identity(m,U);
		}else{	
		    return false;
		}	
	  	int[][]Dp = submatrix(n,m,D,0,n-1,0,m-1);
	  	// t is carried over from one column to the next
	  	int t = 0;
	  	// go through columns
	  	int z = 0;
	  	while(z < m && rank(n,z+1,submatrix(n,m,Dp,0,n-1,0,z)) == 0){
	  		z++;
		}
	  	// t counts how many columns starting at z stay independent. Column z+t is then expressed
	  	// through the t columns before it.
	  	while(z < m-r){
			while(rank(n,t+1,submatrix(n,m,Dp,0,n-1,z,z+t)) == t+1){
		  		t++;
			}
		    // extract vector basis
	  		int[][]a = new int[t+1][1];
	  		int_solve(n,t,submatrix(n,m,Dp,0,n-1,z,z+t-1),a,submatrix(n,m,Dp,0,n-1,z+t,z+t));
			// find gcd
	  		int g = a[t][0];
			for(int i=0; i<t;i++) {
				g = gcd(g,a[i][0]);
			}
			for(int i=0; i<=t;i++){
				a[i][0]=a[i][0]/g;
			}
			// pivotize
			while(a[t][0]!=1){
		  		int b[] = new int[t];
		  		int c[] = new int[t+1];
			  	for (int i=0; i<=t;i++){
			    	c[i] = a[i][0];
			  	}
				for (int i=0; i<t;i++)    {
					b[i] = c[i]/c[t];
					a[i][0] = c[i]%c[t];
			  	}    
			  	for (int i=0; i<t;i++) {
					addcol(m,m,U,z+i,z+t,-b[i]);
					addcol(n,m,Dp,z+i,z+t,-b[i]);
				}
			  	int i = 0;
				while(i<t && a[t-1-i][0]==0){
			    	i++;
			  	}
			  	if(i<t){
			    	swapcol(m,m,U,z+t,z+t-1-i);
			    	swapcol(n,m,Dp,z+t,z+t-1-i);
			    // modify a[]
			    	for(int j=0; j<t;j++){
				    	if(j!=t-1-i){
				      		a[j][0]=-a[j][0];
				    	}
					}	
					int temp = a[t][0];
					a[t][0] = a[t-1-i][0];
					a[t-1-i][0] = temp;
				}else{
					break;
			  	}
		  	}
	    	for(int i = 0; i<t;i++){
	      		addcol(m,m,U,z+i,z+t,-a[i][0]);
	      		addcol(n,m,Dp,z+i,z+t,-a[i][0]);
	    	}
	    	permcol(m,m,U,z,z+t);
	    	permcol(n,m,Dp,z,z+t);
	    	z++;
		}

		return true;
	}

	public static boolean UT2(int n, int m,int[][]D, int[][]U){
		// U is a unimodular matrix that will be determined, D is the given.
		/* Unimodular-transformation program to get lexicographically first index set. 
		 * Only check for dependent column vector exists. */
		int i = 0;
	  	while(i<m){
	    	int j = 0;
	    	while(j<m){
	      		U[i][j] = i==j ? 1 : 0;
	      		j++;
	    	}
	    	i++;
	  	}
	  	i=0;
	  	// search for dependency
	  	while((i<n) && (D[i][0]==0)){
	  		i++;
	  	}
		if(i==n){
			return true;
		}
	  	i=0;
	  	while(i<m){
	    	int j = 0;
	    	while(j<m){
	      		// Otherwise U starts as the anti-diagonal matrix, which reverses the column order.
	      		U[i][j] = ((i+j)==(m-1)) ? 1 : 0;
	      		j++;
	    	}
	    	i++;
	  	}
	  	int j=m-2;
	  	while(j>=0){
	    	int u=0;
	    	i=0;
	    	while(i < n){
		  		int k = 0;
				while(k<j && D[i][k]==0){
					k++;
				}
				if(k==j && D[i][j]>0) {
					int u1 = 0;
					int kp = j+1;
		    		while(kp<m){
		      			u1 = u1-D[i][kp]*U[kp][0];
		      			kp++;
		    		}
					if(D[i][j]*u<u1+D[i][j]){
		      			u = u1/D[i][j]+1;
		    		}
				}
				i++;
			}
	    	U[j][0] = u;
	    	j--;
		}
		return true;

	}


	public static boolean UT(int n, int m,int[][]D, int[][]U){
	 	boolean out = UT1(n,m,D,U);
	  	// UT2 always returns true, so UT never returns false.
	  	if(out || UT2(n,m,D,U)){
	  		return true;
	  	}
	  	else{
			return false;
		}
	}

	public static int[][] normal_to_unimodular(int a[]) {// This gives the co-ordinate transformation "a" to (1,0,...,0)
		
		/* Normal form program (non-recursive). Given gcd(a,b)==1.
		 * Computes unimodular matrix mat with mat*avec=b. */
		if (a==null) return null;
		int n= a.length;
		int[][]mat = new int[n][n];
		int i,j;
		for(i=0; i<n;i++) {
			for(j=0;j<n;j++) {
				mat[i][j] = (i==j) ? 1 : 0;
			}
		}	

		if (a.length==1) return mat;
		int g = gcd(a);
                // g is 0 only when every entry is 0. The identity matrix is returned in that case.
                if (g==0) {
			System.out.println("Error: gcd=0!");
			return mat;
		}
		// The division writes into the caller's array a, so the caller sees a divided by g after
		// this call.
		if((g>1) || (g<-1)) {	
			System.out.println("Warning, gcd>1!");
			// Consider scalar mult/div of "a" to make gcd(a)=1
                	for(i=0; i<n;i++) {
                        	a[i]= a[i]/g;
                	}
		}
		int G,A,B,C;
		i=0;
		G = a[i]; //G is gcd of all the elements of a[] in the beginning of iteration
		for(i=1; i<n;i++) { // i here passes from 1 to n-1
			if (Math.abs(a[i])<Math.abs(G)) {
				A= G; B= a[i];
				swapcol(n, n, mat, i-1, i);
			} else {
				A= a[i]; B= G;
			}
			// Euclid's step on the pair (A,B). Each quotient step is mirrored as a column
			// operation on mat, so mat stays unimodular while G becomes gcd(a[0..i]).
			while (B!= 0) { //Main gcd-iteration step
				addcol(n,n,mat,i,i-1,(A-A%B)/B); // before this, goes the swapping!
				C= A%B;
				A=B;
				B=C;
				swapcol(n, n, mat, i-1, i);
			}
			G=A;
		}
		// Moves the last column to the front and shifts the other columns right by one.
		permcol(n, n, mat, 0, n-1);
		return mat;
	}
	/**
	 * With a negative argument the result can be negative. For example, gcd(0,-4) returns -4. That
	 * is why callers test for g<-1 as well as g>1.
	 */
	public static int gcd(int a, int b) {
		//gcd subroutine using Euclidean algorithm
		int c = Math.min(a, b);
		a = Math.max(a, b);
		b = c;
		while(b!= 0) {
			c= a % b;
			a=b;
			b=c;
		}
		return a;
	}
	public static int gcd(int[] a) {
		//Function to calculate gcd of all elements in an array
		if(a == null) return 0;
		if(a.length == 1) return a[0];
		int g;
		// An empty array skips the loop and returns 0. The early return stops as soon as the gcd
		// reaches 1.
		g=0; //gcd(0, x) == x, so after the first iteration g is the first element
		for(int i=0; i<a.length;i++) {
			g=gcd(g, a[i]);
			if (g==1) return 1;
		}
		return g;
	}
	public static int gcd3(int a, int b, int c) {
		return gcd(a, gcd(b, c));
	}


}
