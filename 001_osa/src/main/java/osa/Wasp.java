/*
 * Builds a grammar from the frame's text, derives chains from it and runs a pushdown-style
 * recognizer, writing every result into the shared MainFrame lists. Analyse parses alMainTextArea
 * into a new Grammar GR and lists its rules, symbols or errors. BeginChainGeneration, Next, Undo,
 * Redo and CurrentChainUpdate replace one symbol starting with "<" at a time, using the candidate
 * rules held in AR, and GenerateChain repeats those calls with random choices. GenerateFunctions
 * and Translate, getTStep and getTLog work on GR.LL and the Recognizer RC. Analyse must run first,
 * because every other path reads GR.
 */
package osa;

import java.util.ArrayList;
import java.util.Random;

import javax.swing.JSlider;

public class Wasp {
	/**
	 * Becomes true once terminalsAmount reaches a positive minChainLength; from then on rule
	 * choice prefers a rule whose right side starts with "$". Only BuildAlRulesList(-1) resets it.
	 */
	private boolean minTerminalCountReached;
	private int terminalsAmount;
	private int minChainLength;
	/**
	 * Field initializers run before the constructor body, so the Grammar on the next line is built
	 * while this is still null; Analyse replaces it with one bound to the frame.
	 */
	private MainFrame wFrame;
    private JSlider jSlider1 = new JSlider( );

	// Initialize all major objects
	private Recognizer RC = new Recognizer();
	private Grammar GR = new Grammar(wFrame);

	public Wasp(MainFrame pFrame) {
		wFrame = pFrame;
	}

	@SuppressWarnings("unchecked")
	// Grammar analyze
	void Analyse(){
	    
		// Clearing first makes each analysis replace the previous listing instead of appending to
		// it.
		wFrame.alRuleList.clear();
		wFrame.alNonTerminalList.clear();
		wFrame.alTerminalList.clear();
		GR = new Grammar(wFrame);
		String t = new String();
		t = wFrame.ArrayListToString(wFrame.alMainTextArea);
		// Result codes as handled here: 3 or 4 list the NT, TT and RT tables, 2 lists the rules
		// plus N_2 and D_2, and any other value lists the RE errors. The value is stored in
		// AnalyseReturn at the end.
		int result = GR.GrammarInit(wFrame.alMainTextArea);
		if(result == 3 || result == 4){
			for(int i=0;i<GR.NT.m_Ntable.size();i++){
				// nu is indexed in step with m_Ntable, and its entry is appended directly after
				// the nonterminal's name.
				wFrame.alNonTerminalList.add(" " + GR.NT.m_Ntable.get(i) + GR.nu[i]);
			}
			for(int i=0;i<GR.TT.m_Ttable.size();i++){
				wFrame.alTerminalList.add(" " + GR.TT.m_Ttable.get(i));
			}
			for (int i = 0; i < GR.RT.m_size; i++) {
				t = "";
				// Element 0 of a rule list is its left side, so the right side starts at index 1
				// and is joined without separators; [<S>, a, <S>, b] shows as " 1:  <S>  -->
				// a<S>b".
				for (int j = 1; j < GR.RT.m_rules[i].size(); j++)          
					t = t + GR.RT.m_rules[i].get(j);
				wFrame.alRuleList.add(" " + (i + 1) + ":  " + GR.RT.m_rules[i].get(0) + "  -->  " + t);
			}
		} else if(result == 2){
			for (int i = 0; i < GR.RT.m_size; i++) {
				t = "";
				for (int j = 1; j < GR.RT.m_rules[i].size(); j++)
				t = t + GR.RT.m_rules[i].get(j);
				wFrame.alRuleList.add(" " + (i + 1) + ":  " + GR.RT.m_rules[i].get(0) + "  -->  " + t);
			}
			for(int i=0;i<GR.N_2.size();i++){
				wFrame.alNonTerminalList.add(" " + GR.N_2.get(i));
			}
			for(int i=0;i<GR.D_2.size();i++){
				wFrame.alTerminalList.add(" " + GR.D_2.get(i));
			}
		} else {
			// Display errors
			for (int i = 0; i < GR.err; i++) {
				t = "";
				if( GR.RE[i].type == 0)
					t="Пропущен символ '\"'";
				if( GR.RE[i].type == 1)
					t="Пропущен символ '>'";
				if( GR.RE[i].type == 2)
					t="Пропущена правая часть правила";
				if( GR.RE[i].type == 3)
					t="Недопустимый символ";
				if( GR.RE[i].type == 4)
					t="Пропущен символ '|'";
				if( GR.RE[i].type == 5)
					t="Лишнее '$'";
				if( GR.RE[i].type == 6)
					t="В грамматике слишком много правил.";
				if( GR.RE[i].type == 7)
					t="Пропущен символ ':'";
				if( GR.RE[i].type == 8)
					t="Пропущен символ '='";
				wFrame.alRuleList.add(" Ошибка в строке: " + (GR.RE[i].str + 1) + "    " + t);
			}
		}
		wFrame.AnalyseReturn = result;
	}

	// Common variables
	@SuppressWarnings("unchecked")
	ArrayList [] AR = new ArrayList [2000];
	@SuppressWarnings("unchecked")
	ArrayList alCurrentChain= new ArrayList();         
	int ruleCount=0;
	/**
	 * Set to 1 by CurrentChainUpdate while the chain still holds a nonterminal; GenerateChain
	 * keeps stepping while it is 1.
	 */
	int noNt=0;
	String st = "";
	Random randomSource = new Random();
	/**
	 * 10000 serves as the "derivation finished" mark that CanNext tests.
	 */
	int stepIndex;
	int undoCount;
	int redoCount;
  
	int chainRounds = 0;
	boolean StyleFlag;

	public void BeginChainGeneration(){
		stepIndex=0;
		undoCount=0;
		redoCount=0;
		wFrame.CurrentStepNumber = stepIndex;
		// Cycles 1, 2, 3, 4, 0, 1 and so on: the value 5 is reset to 0.
		chainRounds++;
		if (chainRounds > 4) 
			chainRounds = 0;
		alCurrentChain= new ArrayList();
		// The chain starts from the first entry of the nonterminal table, while
		// BuildAlRulesList(-1) collects the rules whose left side equals that of rule 0.
		alCurrentChain.add(0,GR.NT.m_Ntable.get(0));
		wFrame.alCurrentChain.clear(); 
		wFrame.alCurrentChain.add(0,GR.NT.m_Ntable.get(0));
		wFrame.sLength = GR.NT.m_Ntable.get(0).toString().length();
		wFrame.alCurrentRules.clear(); 
		// Shown in list form first, for example "[<S>]".
		wFrame.alCurrentChain.set(0,alCurrentChain.toString());
		BuildAlRulesList(-1);
		// Uses the AR and ruleCount that BuildAlRulesList has just filled.
		for(int i=0;i<ruleCount;i++){
			String t = "";
			for(int j=1;j<AR[i].size();j++)
			t = t + AR[i].get(j);
			wFrame.alCurrentRules.add(" " + (i + 1) + ":  " + AR[i].get(0) + "  -->  " + t);
		} 
	}
	
	public void CurrentChainUpdate(){
		wFrame.CurrentStepNumber = stepIndex;
		wFrame.alCurrentRules.clear();
		wFrame.alCurrentChain.set(0,alCurrentChain.toString());
		st="";
		for(int i=0;i<alCurrentChain.size();i++)
			st = st + alCurrentChain.get(i).toString();
		// Overwrites the list form set above with the plain concatenation, so [a, <S>, b] shows as
		// "a<S>b".
		wFrame.alCurrentChain.set(0,st);
		// The limit applies to the bracketed toString form. When it is exceeded, noNt keeps its
		// previous value.
		if(alCurrentChain.toString().length()<=20000 ){
			noNt=0;	                       
			String t = null;
			for(int i=0;i<alCurrentChain.size();i++){
				if(alCurrentChain.get(i).toString().startsWith("<")){
					t = alCurrentChain.get(i).toString();
					noNt=1;
					break;
				}
			}   
			// A remaining nonterminal means more steps are possible, so the candidate rules are
			// relisted and stepIndex is left as it is.
			if(noNt == 1) {
				for(int i=0;i<ruleCount;i++){
					t = "";
					for(int j=1;j<AR[i].size();j++){
						t = t + AR[i].get(j);
					}
					wFrame.alCurrentRules.add(" " + (i + 1) + ":  " + AR[i].get(0) + "  -->  " + t);
				}
				return;
			}
			stepIndex=10000;
		} else{
			wFrame.alCurrentChain.add("Cлишком длинный вывод!");
			stepIndex=10000;
		}
	}

	/**
	 * Undo and Redo move these counters and put back the chain, candidate rules and suggestion kept
	 * in history for the step they reach, so the step number is undoCount; callers check CanUndo or
	 * CanRedo first, because the counts are not bounded here.
	 */
	public boolean CanUndo(){
		if(undoCount>0) return true;
			else return false;
	}

	public boolean CanRedo(){
		if(redoCount>0) return true;
			else return false;
	}

	public boolean CanNext(){
		if(stepIndex<10000) return true;
			else return false;
	}

	public void Undo(){
		if(history.size()==undoCount) history.add(state());
		undoCount--;
		redoCount++;
		restore();
	}

	public void Redo(){
		undoCount++;
		redoCount--;
		restore();
	}

	// Entry k holds the chain, AR, ruleCount and SelectedRuleNumber as they were after step k.
	ArrayList history = new ArrayList();

	private Object[] state(){
		return new Object[]{new ArrayList(alCurrentChain), AR, ruleCount, wFrame.SelectedRuleNumber};
	}

	private void restore(){
		Object[] h = (Object[])history.get(undoCount);
		alCurrentChain = new ArrayList((ArrayList)h[0]);
		AR = (ArrayList[])h[1];
		ruleCount = (Integer)h[2];
		wFrame.SelectedRuleNumber = (Integer)h[3];
		stepIndex = undoCount;
		CurrentChainUpdate();
	}

	/**
	 * i is a zero-based index into AR. Taking a new step clears the redo count and the history
	 * above it.
	 */
	public void Next(int i){
		history.subList(undoCount, history.size()).clear();
		history.add(state());
		undoCount++;
		redoCount=0;
		stepIndex++;
		BuildAlRulesList(i);
		CurrentChainUpdate();
	}

		public void GenerateFunctions(int k)
		{
			int i;
			// The fixed seed makes the same grammar and percentage always yield the same subset.
			Random RandGen = new Random(0);
			ArrayList OptimizedFunctions = new ArrayList(); 	// Оптимизированные функции для правил, правая часть которых начинается с терминала - сдвиг, вытолкнуть, заменить
			ArrayList GenericFunctions = new ArrayList();		// Функции общего вида - нет сдвига, заменить
			ArrayList PopStackFunctions = new ArrayList();		// Функции для аннулирующих правил - нет сдвига, вытолкнуть
			ArrayList PopTerminalFunctions = new ArrayList();	// Функции выталкивания терминалов - сдвиг, вытолкнуть
		
			int TotalNumOfFunctions = GR.LL.OptimizedFunctions.size() + GR.LL.GenericFunctions.size() + GR.LL.PopStackFunctions.size() + GR.LL.PopTerminalFunctions.size();
			// k is a percentage of the total, truncated; with 40 functions and k = 25, 10 are kept
			// and 30 removed.
			int NumOfGeneratedFunctions = (int)(k*TotalNumOfFunctions*0.01);	// Столько функций оставим
		
			//  Создание копии функций
		
			for(i=0;i<GR.LL.OptimizedFunctions.size();i++)
			{
				OptimizedFunctions.add(GR.LL.OptimizedFunctions.get(i));
			}		
		
			for(i=0;i<GR.LL.GenericFunctions.size();i++)
			{
				GenericFunctions.add(GR.LL.GenericFunctions.get(i));
			}
		
			for(i=0;i<GR.LL.PopStackFunctions.size();i++)
			{
				PopStackFunctions.add(GR.LL.PopStackFunctions.get(i));
			}
		
			for(i=0;i<GR.LL.PopTerminalFunctions.size();i++)
			{
				PopTerminalFunctions.add(GR.LL.PopTerminalFunctions.get(i));
			}
		
		//  Удаление функций
		
			for(i=TotalNumOfFunctions-NumOfGeneratedFunctions;i>0;)
			{
				int rnd = RandGen.nextInt(100);
				if (rnd < 50)
				{
					if(rnd < 25)  // Удаление OptimizedFunc
					{
						if(OptimizedFunctions.size() > 0)
						{
							OptimizedFunctions.remove(RandGen.nextInt(OptimizedFunctions.size()));
							i--;
						}
					}
					else  // Удаление GenericFunc
					{
						if(GenericFunctions.size() > 0)
						{
							GenericFunctions.remove(RandGen.nextInt(GenericFunctions.size()));
							i--;
						}
					}
				}
				else
				{
					if(rnd < 75)  // Удаление PopStackFunc
					{
						if(PopStackFunctions.size() > 0)
						{
							PopStackFunctions.remove(RandGen.nextInt(PopStackFunctions.size()));
							i--;
						}
					}
					else  // Удаление PopTerminalFunc
					{
						if(PopTerminalFunctions.size() > 0)
						{
							PopTerminalFunctions.remove(RandGen.nextInt(PopTerminalFunctions.size()));
							i--;
						}
					}
				}
			}
		
			// Генерация списка функций
		
			wFrame.alGeneratedFinctions.clear();
		
			wFrame.alGeneratedFinctions.add(" -- Оптимизированные функции для правил, правая часть которых начинается с терминала");
			wFrame.alGeneratedFinctions.add(" -- сдвиг, вытолкнуть, заменить");
			for(i=0;i<OptimizedFunctions.size();i++)
			{
				wFrame.alGeneratedFinctions.add(OptimizedFunctions.get(i));
			}
		
			wFrame.alGeneratedFinctions.add("");
		
			wFrame.alGeneratedFinctions.add(" -- Функции общего вида");
			wFrame.alGeneratedFinctions.add(" -- нет сдвига, заменить");
			for(i=0;i<GenericFunctions.size();i++)
			{
				wFrame.alGeneratedFinctions.add(GenericFunctions.get(i));
			}
		
			wFrame.alGeneratedFinctions.add("");
		
			wFrame.alGeneratedFinctions.add(" -- Функции для аннулирующих правил");
			wFrame.alGeneratedFinctions.add(" -- нет сдвига, вытолкнуть");
			for(i=0;i<PopStackFunctions.size();i++)
			{
				wFrame.alGeneratedFinctions.add(PopStackFunctions.get(i));
			}
		
			wFrame.alGeneratedFinctions.add("");			
		
			wFrame.alGeneratedFinctions.add(" -- Функции выталкивания терминалов");
			wFrame.alGeneratedFinctions.add(" -- сдвиг, вытолкнуть");
			for(i=0;i<PopTerminalFunctions.size();i++)
			{
				wFrame.alGeneratedFinctions.add(PopTerminalFunctions.get(i));
			}
		
			wFrame.alGeneratedFinctions.add("");
		
			wFrame.alGeneratedFinctions.add(" -- Функция перехода в заключительное состояние");
			// This fixed final-state function is always added, so both the issued count and the
			// total below are raised by one to include it.
			wFrame.alGeneratedFinctions.add(" (S,\"-|\",\"[]\")=(S,$,$)");
			NumOfGeneratedFunctions++;
		
			wFrame.alGeneratedFinctions.add("");
		
			wFrame.alGeneratedFinctions.add(" -- Фактор определённости: " + (new Integer(k)).toString() + "%");
			wFrame.alGeneratedFinctions.add(" -- Всего функций для данной грамматики: " + (new Integer(TotalNumOfFunctions+1)).toString());
			wFrame.alGeneratedFinctions.add(" -- Выдано функций: " + (new Integer(NumOfGeneratedFunctions)).toString());
		}
	
		public void BuildAlRulesList(int sel){
			// The shift turns -1 into 0, meaning "start a new derivation"; any other value is
			// shifted back to a zero-based rule index at sel--.
			sel++;
			int i,j;
			ruleCount=0;
			if(sel == 0){
				minTerminalCountReached = false;
				terminalsAmount = 0;
				for(i=0;i<GR.RT.m_size;i++){
					if(GR.RT.m_rules[0].get(0).equals(GR.RT.m_rules[i].get(0))){    
						AR[ruleCount] = new ArrayList();
						for(j=0;j<GR.RT.m_rules[i].size();j++)
							AR[ruleCount].add(GR.RT.m_rules[i].get(j));
						ruleCount++;
					}
				}
			}else{
				terminalsAmount = 0;
				int rem,hasnot;
				sel--;
				String t = "";
				ruleCount=0;
				hasnot=0;
				// Replaces the leftmost nonterminal, or the rightmost when RightStyle is set, with
				// the right side of AR[sel], counting the symbols passed before it in
				// terminalsAmount. With [a, <S>, b] and rule [<S>, a, <S>, b], scanning from the
				// left counts 1, removes index 1 and inserts from index 1 on, giving [a, a, <S>,
				// b, b]. The loop index i is reused for the insertion, and break ends the scan.
				if (!wFrame.RightStyle)                                        
					for(i=0;i<alCurrentChain.size();i++){
						if(alCurrentChain.get(i).toString().startsWith("<")){
							t = alCurrentChain.get(i).toString();
							rem=i;
					    	alCurrentChain.remove(i);
				    		for(i=1;i<AR[sel].size();i++)
				    			alCurrentChain.add(i+rem-1,AR[sel].get(i));
					    	hasnot=1;
					    	break;
				    	} else { 
				    		terminalsAmount++;
				    	}
					} 
				else
				    	for(i=alCurrentChain.size()-1;i>=0;i--){
				    		if(alCurrentChain.get(i).toString().startsWith("<")){
				    			t = alCurrentChain.get(i).toString();
				    			rem=i;
				    			alCurrentChain.remove(i);
				    			for(i=1;i<AR[sel].size();i++){
				    				alCurrentChain.add(i+rem-1,AR[sel].get(i));
				    			}
				    			hasnot=1;
				    			break;
				    		} else
				    			terminalsAmount++;
				    	}
				// remove(Object) drops only the first "$", which takes away the marker a rule
				// contributes when its right side is "$".
				alCurrentChain.remove("$");
				if(hasnot != 0) {
					// Finds the next nonterminal in the same scan direction, and AR is rebuilt
					// with every rule whose left side matches t. When no replacement happened, AR
					// is left alone and ruleCount stays 0.
					if (!wFrame.RightStyle) {
						for(i=0;i<alCurrentChain.size();i++)
							if(alCurrentChain.get(i).toString().startsWith("<")){
								t = alCurrentChain.get(i).toString();
								hasnot=1;
								break;
							}    
					} else {
						for(i=alCurrentChain.size()-1;i>=0;i--)
							if(alCurrentChain.get(i).toString().startsWith("<")){
								t = alCurrentChain.get(i).toString();
								hasnot=1;
								break;
							}
					}
					AR = new ArrayList[2000];
					for(i=0;i<GR.RT.m_size;i++)
						if(t.equals(GR.RT.m_rules[i].get(0))){    
							AR[ruleCount] = new ArrayList();
							for(j=0;j<GR.RT.m_rules[i].size();j++)
								AR[ruleCount].add(GR.RT.m_rules[i].get(j));
							ruleCount++;
						} 
				}
			}
			
			if(terminalsAmount >= minChainLength && minChainLength>0){
				minTerminalCountReached = true;
			}
			
			Random r = new Random();
        	if(ruleCount!=0){
        		if(!minTerminalCountReached){			
        			// Masking to 16 bits keeps the value non-negative before the modulo; nextInt()
        			// = -1 becomes 65535, and with 3 rules 65535 % 3 = 0.
        			wFrame.SelectedRuleNumber = (r.nextInt() & 0xffff) % ruleCount;
        		} else {
        			// After the minimum is reached, a rule starting with "$" is preferred so the
        			// chain can close; if there is none, the choice stays random.
        			int ruleNumber = getAvoidingRuleNumber();
        			if(ruleNumber != -1) 
        				wFrame.SelectedRuleNumber = ruleNumber;
        			else 
        				wFrame.SelectedRuleNumber = (r.nextInt() & 0xffff) % ruleCount;
        		}
        	}

		}
		
		/**
		 * Returns the first candidate whose first right-side symbol is "$", or -1. It expects
		 * every AR rule to have at least one right-side element.
		 */
		public int getAvoidingRuleNumber(){
			for(int i=0;i<ruleCount;i++)
				if(AR[i].get(1).toString().equals("$"))
					return i;
			return -1;
		}
		
		/**
		 * Makes up to 10 fresh derivations. The watchdog counts steps across all attempts, and
		 * after 1500 it returns false. Steps go through wFrame.mWasp while this object's ruleCount
		 * and noNt are read, so it relies on mWasp being this instance. An attempt succeeds when
		 * the finished chain has at least n symbols; one that grows past the length limit is dropped.
		 */
		public boolean GenerateChain(int n){
			minChainLength = n;
        	Random r = new Random();
        	int c = 10;
        	int watchdog = 0;
        	for(int i=0; i<c; i++){
        		BeginChainGeneration();
				do {    
					if(ruleCount!=0){
						if(!minTerminalCountReached){			
		        			wFrame.mWasp.Next((r.nextInt() & 0xffff) % ruleCount);
		        		} else {
		        			int ruleNumber = getAvoidingRuleNumber();
		        			if(ruleNumber != -1) 
		        				wFrame.mWasp.Next(ruleNumber);
		        			else 
		        				wFrame.mWasp.Next((r.nextInt() & 0xffff) % ruleCount);
		        		}
		        	}
					watchdog++;
					if(watchdog > 1500) 
						return false;
				} while(noNt==1 && CanNext());
				if(noNt==0 && alCurrentChain.size()>=n) {
					Conv();
					return true;
				}
        	}
        	return false;
        }	

	public void Conv(){
			String st="";
			// Adds a line to the frame's chain list, then sets entry 0 to the symbols joined
			// without separators.
			wFrame.alCurrentChain.add("");         
			for(int i=0;i<alCurrentChain.size();i++) 
				st = st + alCurrentChain.get(i).toString(); 
			wFrame.alCurrentChain.set(0,st); 		
	}

	public void Translate(ArrayList Chain, ArrayList Functions){
		int i = 0;
		StringBuffer b = new StringBuffer();
		// The do-while reads Chain.get(0) before checking the size, so Chain must be non-empty.
		do{
			String st = Chain.get(i).toString();
			b.append(st);
			i++;
		} while(i<Chain.size());
		// Перейти от массива в функциях к строке для Recognizer
		RC = new Recognizer();
		// A new Recognizer for each run, so errors and step records from a previous translation do
		// not carry over. The start symbol passed in is the first nonterminal of GR.
		int result = RC.ExpressAnanlyze(Functions, b.toString(), true, GR.NT.m_Ntable.get(0).toString());
		wFrame.alTStack.clear();                         
		String t = "";
		// Each error's pos code is mapped to a message and its line index is printed one-based; an
		// unlisted code leaves the message empty.
		for(i=0;i<RC.err;i++){
			t = "";
			if( RC.FE[i].pos == -1 )
				t="Функции перехода не заданы.";
			if( RC.FE[i].pos == 0 )
				t="Пропущено имя состояния";
			if( RC.FE[i].pos == 1 )
				t="Пропущена ','";
			if( RC.FE[i].pos == 2 )
				t="Пропущен символ грамматики";
			if( RC.FE[i].pos == 3 )
				t="Пропущен магазинный символ";
			if( RC.FE[i].pos == 4 )
				t="Пропущена ')'";
			if( RC.FE[i].pos == 5 )
				t="Пропущен '='";
			if( RC.FE[i].pos == 6 )
				t="Пропущен '('";
			if( RC.FE[i].pos == 7 )
					t="Пропущен символ выходной ленты";
			if( RC.FE[i].pos == 8 )
				t="Пропущен символ '\"'";
			if( RC.FE[i].pos == 9 )
				t="Пропущен символ '>'";
			if( RC.FE[i].pos == 10 )
			t="Пропущен символ '#'";
			if( RC.FE[i].pos == 11 )
				t="Недопустимый символ";
			if( RC.FE[i].pos == 12 )
				t="Слишком много функций перехода";
			if( RC.FE[i].pos == 13 )
				t="Слишком длинная цепочка для автомата";
			if( RC.FE[i].pos == 14 )
				t="Reserved for additional errors messages";
			wFrame.alTStack.add("Ошибка в строке: " + (RC.FE[i].str + 1) + "   " + t);
		}

		// FL[0] holds the run's step count, and the individual steps are stored at FL[1] through
		// FL[steps].
		wFrame.TStepQ = RC.FL[0].steps;		
		wFrame.TranslateReturn = result;
	}

	public void getTStep(int sn){
		wFrame.alTStack.clear(); 
		wFrame.alInputChain.clear();
		wFrame.alOutputChain.clear();
		wFrame.alTStack.clear();   
		// sn is zero-based, so it is shifted past the summary record at FL[0].
		sn++;
		for(int i=0;i<RC.FL[sn].STACK.size();i++) 
			wFrame.alTStack.add(RC.FL[sn].STACK.get(i));
		wFrame.alInputChain.add(RC.FL[sn].Chain);
		wFrame.alOutputChain.add(RC.FL[sn].Outchain);
		wFrame.TFunction = RC.FL[sn].Function;
		wFrame.TState = "S";
	}                   

	@SuppressWarnings("unchecked")
	public void getTLog(){
	wFrame.alTLog.clear(); 
		// Walks FL[1..steps] but prints step numbers from 0 so they match getTStep's numbering.
		for(int i=1;i<RC.FL[0].steps+1;i++){
			wFrame.alTLog.add("\n");
			wFrame.alTLog.add("Шаг:     " + (i - 1));
			wFrame.alTLog.add("Магазин:  " + RC.FL[i].STACK.toString());
			wFrame.alTLog.add("Входная цепочка:  " + RC.FL[i].Chain);
			wFrame.alTLog.add("Выходная цепочка:  " + RC.FL[i].Outchain);
			wFrame.alTLog.add("Функция перехода:  " + RC.FL[i].Function);
		} 
	}
	
	/**
	 * Analyse replaces GR, so a reference held across analyses goes stale.
	 */
	public Grammar getGrammar(){
		return GR;
	}

}// end class Wasp
