package com.novell.xsl.extensions;

import com.novell.xml.xpath.ArgumentList;
import com.novell.xml.xpath.Function;
import com.novell.xml.xpath.FunctionSignature;
import com.novell.xml.xpath.XPathParserException;
import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Constructor;

/**
 * Resolves a call to one of a class's overloaded constructors by argument count, then by summed
 * parameter weights.
 */
public class JavaConstructor extends JavaMember {

  private Constructor[] constructors;

  public JavaConstructor(FunctionSignature signature, Constructor[] constructors) {
    super(signature);
    this.constructors = constructors;
  }

  /**
   * Returns a BadFunction rather than throwing when no constructor has the right arity or the best
   * weights tie.
   */
  public Function getInstance(ArgumentList args) throws XPathParserException {
    // filter the constructors based on the number of arguments
    List matchingConstructors = new ArrayList();
    for (int i = 0; i < constructors.length; i++) {
      if (args.count() == constructors[i].getParameterTypes().length)
        matchingConstructors.add(constructors[i]);
    }
    // if there is only one matching constructor
    if (matchingConstructors.size() == 1)
      return new JavaConstructorInstance(this.getSignature(), (Constructor) matchingConstructors.get(0));
    // if there is more than one matching constructor
    else if (matchingConstructors.size() > 1) {
      // find the weight of each argument pair and pick the
      // constructor with the overall highest weight
      boolean ambiguousMatch = false;
      // Starting at the minimum value ensures the first usable candidate always becomes the provisional
      // best, even with negative totals.
      int maximumWeight = Integer.MIN_VALUE;
      int maxConstructorIndex = 0;
      for (int i = 0; i < matchingConstructors.size(); i++) {
        int totalWeight = 0;
        Class[] mparams = ((Constructor) matchingConstructors.get(i)).getParameterTypes();
        boolean usable = true;
        for (int j = 0; j < mparams.length; j++) {
          int weight = weightParam(mparams[j],args.getArgument(j));
          if (weight == -1)
            usable = false;
          totalWeight = totalWeight + weight;
        }
        if (!usable)
          continue;
        if (totalWeight > maximumWeight) {
          maximumWeight = totalWeight;
          maxConstructorIndex = i;
          // A strictly better total clears any earlier tie, so only a tie at the final maximum
          // counts as ambiguous.
          ambiguousMatch = false;
        } else if (totalWeight == maximumWeight) {
          // Any two candidates sharing the highest total make the call ambiguous; no tie-breaking
          // is attempted.
          ambiguousMatch = true;
        }
      }
      if (ambiguousMatch) {
        return new BadFunction(ExtensionException.constructMessage("ee1", new String[]{this.getSignature().getName().getQName() + "(" + args.toString() + ")"}));
      } else {
        return new JavaConstructorInstance(this.getSignature(), (Constructor) matchingConstructors.get(maxConstructorIndex));
      }
    } else
      return new BadFunction(ExtensionException.constructMessage("ee3", new String[]{this.getSignature().getName().getQName() + "(" + args.toString() + ")"}));
  }
}
