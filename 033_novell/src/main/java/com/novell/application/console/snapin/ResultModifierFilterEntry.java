package com.novell.application.console.snapin;

/**
 * Filter class containing information about filtering in the display contents.
 * This contains the filter string and object type to construct a single type+filter.
 * The filter class can contain one or more of these classes in order to make
 * complex filters.
 *
 * <p>
 * i.e. Here is how you would manually create filters<br>
 * BindItemData bidi;<br>
 * ResultModifierFilterEntry rmfe;<br>
 * ArrayList al = new ArrayList();<br>
 * al.add("A*BC");<br>
 * al.add("Foo");<br>
 * rmfe = new ResultModifierFilterEntry("A*BC", (String[])al.toArray(new String[al.size()]));<br>
 * if (rmfe != null) bidi.addFilter(rmfe);<br>
 * <br>
 * al = new ArrayList();<br>
 * al.add("OU");<br>
 * al.add("Organization");<br>
 * al.add("False");<br>
 * rmfe = new ResultModifierFilterEntry("K*", (String[])al.toArray(new String[al.size()]));<br>
 * if (rmfe != null) bidi.addFilter(rmfe);<br>
 */

public class ResultModifierFilterEntry
{
        private String[] m_typeFilter = null;
        private String m_nameFilter = null;

        public ResultModifierFilterEntry(String nameFilter, String[] typeFilter)
        {
                // A name longer than 128 characters keeps only its first 128. For example, a
                // 130-character name loses its last 2. Null stays null.
                if ((nameFilter != null) && (nameFilter.length() > 128))
                {
                        m_nameFilter = nameFilter.substring(0,128);
                }
                else
                {
                        m_nameFilter = nameFilter;
                }
                
                // The array is kept by reference, so a caller changing it later changes this entry
                // and any filter string built afterwards.
                m_typeFilter = typeFilter;
        }


        /**
         * Accessor:
         *
         * @return the type filter.
         */
        public String[] getTypeFilter()
        {
                return m_typeFilter;
        }


        /**
         * Accessor:
         *
         * @return the name filter.
         */
        public String getNameFilter()
        {
                return m_nameFilter;
        }

        /**
         * Accessor to update the name filter.
         */
        public void setNameFilter(String nameFilter)
        {
                // Unlike the constructor, this setter does not cut the name to 128 characters.
                m_nameFilter = nameFilter;
        }

        
        /**
         * Equal when the names match and the type names match case-sensitively in the same order.
         * {"OU","Organization"} differs from {"Organization","OU"}.
         */
        public boolean equals(Object obj)
        {
                if ( ! (obj instanceof ResultModifierFilterEntry) )
                {
                        return false;
                }

                boolean isEqual = false;
                ResultModifierFilterEntry rm = (ResultModifierFilterEntry) obj;
                if (this == rm)
                {
                        isEqual = true;
                }
                else if (m_nameFilter.equals( rm.getNameFilter() ))
                {
                        String[] arry1 = m_typeFilter;
                        String[] arry2 = rm.getTypeFilter();

                        // Arrays of different lengths leave isEqual false.
                        if (arry1.length == arry2.length)
                        {
                                isEqual = true;
                                int i = 0;
                                for(i=0; i < arry1.length; i++)
                                {
                                        if (!arry1[i].equals(arry2[i]))
                                        {
                                                isEqual = false;
                                                break;
                                        }
                                }
                        }
                }
                return isEqual;
        }
}
