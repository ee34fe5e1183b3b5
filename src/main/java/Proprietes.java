public final class Proprietes {
    /**
     * Parallel arrays: _props[i] names _valeurs[i]. _numProps is the last used index, so -1 means
     * empty and the count is _numProps + 1.
     */
    String[] _props = new String[20];
    jObjet[] _valeurs = new jObjet[20];
    int _numProps = -1;

    Proprietes() {}
    Proprietes(String iProp, jObjet iValeur) {
        this();
        _ajoute( iProp, iValeur );
        System.out.println(this);
    }

    private final synchronized void _ajoute( String iProp, jObjet iValeur ) {
        // Grows when the next index would reach the end: at _numProps 19 with length 20 the arrays
        // become 23, and an exact fit of 3 grows to 6.
        if(_numProps+1>=_props.length)
    setArraysToSize(_numProps+4);
        _numProps++;
        _props[_numProps] = iProp;
        _valeurs[_numProps] = iValeur;
    }

    private final synchronized int _indexDe( String iProp ){
        for(int i=0;i<=_numProps;i++) {
            if (iProp.equals(_props[i]))
                return i; // synchronised => ne peut ajouter
        }
        return -1;
    }

    public final synchronized void dprop( String iProp, jObjet iValeur ) {
        // Names are matched with equals, so case matters; an existing name keeps its slot and only
        // its value changes.
        int ou = _indexDe( iProp );
        if (ou==-1)
            _ajoute( iProp, iValeur );
        else
            _valeurs[ou] = iValeur;
    }

    public final synchronized jObjet rprop( String iProp ) {
        int ou;
        // null means the name is absent.
        if ((ou=_indexDe( iProp ))!=-1)
            return _valeurs[ou];
        else
            return null;
    }
	public final String toString() {
        String res="";
	int max = _numProps;
	for (int i=0;i<=max;i++) {
	    res += "DPROP ".concat(_props[i]).concat(" ").concat(_valeurs[i].toString()).concat("\n");
	}
        // One "DPROP name value" line per property with the last newline dropped; an empty set
        // gives "".
        return res.substring(0, res.length()==0 ? 0 : res.length()-1);
	}

    /**
     * Sets the size of the properties (properties and values).
     * @param		newSize   the new size of the this set.
     * @exception	IllegalArgumentException if the new size
     *			is smaller than the number of properties.
     */
    private void setArraysToSize(int newSize) throws IllegalArgumentException {
        if (newSize < _numProps) {
            throw new IllegalArgumentException("Perte de proprietes");
        }
        Object [] oldObj = _props;
        _props = new String[newSize];
        // Copies the _numProps + 1 used entries.
        System.arraycopy(oldObj, 0, _props, 0, _numProps + 1);
        oldObj = _valeurs;
        _valeurs = new jObjet[_props.length];
        System.arraycopy(oldObj, 0, _valeurs, 0, _numProps + 1);
        oldObj = null;
    }


    /**
     * Minimizes the memory needed for the array
     * of properties and their values, without throwing any information
     * away.
     */
    public synchronized void minimize() {
        int oldCapacity = _props.length;
        // Shrinks to exactly the used count; an empty set goes to length 0, and the next add
        // regrows it to 3.
        if (_numProps + 1 < oldCapacity) {
            setArraysToSize(_numProps + 1);
        }
    }
}
